/*
 * Connects the activity's annotated fields and its click handler to views. The constructor looks
 * up each required view by id under the given root, which defaults to the window's decor view, and
 * assigns it to the activity. Clicks on the video image and the release button are routed through
 * debouncing listeners to onViewClicked. unbind undoes this exactly once, clearing both the fields
 * and the listeners.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;
import com.tellalin.lathe.view.CusNumEditText;

public class CircleModificationActivity_ViewBinding implements Unbinder {
  private CircleModificationActivity target;

  private View ivVideoUrlView;

  private View releaseView;

  public CircleModificationActivity_ViewBinding(CircleModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleModificationActivity_ViewBinding(final CircleModificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", CusNumEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The video image is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    ivVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleModificationActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;

    ivVideoUrlView.setOnClickListener(null);
    ivVideoUrlView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
