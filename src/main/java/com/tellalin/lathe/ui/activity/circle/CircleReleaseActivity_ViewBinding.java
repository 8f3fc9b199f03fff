/*
 * Connects the release screen's views to the activity. It finds the content editor, picture grid,
 * video image and location switch by id, and sends clicks on the video image and on the release
 * button to onViewClicked through debouncing listeners. unbind clears those fields and listeners,
 * and a second call throws.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;
import com.tellalin.lathe.view.CusNumEditText;

public class CircleReleaseActivity_ViewBinding implements Unbinder {
  private CircleReleaseActivity target;

  private View idIvVideoUrlView;

  private View idBtnReleaseView;

  public CircleReleaseActivity_ViewBinding(CircleReleaseActivity target) {
    // Without an explicit root view, lookups use the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes these lookups throw instead of leaving the field null.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", CusNumEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    idIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.location_switch = Utils.findRequiredViewAsType(source, R.id.location_switch, "field 'location_switch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    idBtnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;
    target.location_switch = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    idIvVideoUrlView.setOnClickListener(null);
    idIvVideoUrlView = null;
    idBtnReleaseView.setOnClickListener(null);
    idBtnReleaseView = null;
  }
}
