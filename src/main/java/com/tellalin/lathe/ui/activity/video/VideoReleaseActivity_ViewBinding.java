/*
 * Binds VideoReleaseActivity to its layout. The constructor finds an image view, an edit text, a
 * counter text view and a release button under a root view, and stores the first three in the
 * activity's fields. Taps on the image view and on the button both go to the activity's
 * onViewClicked(View). unbind reverses all of this and may run only once.
 */
package com.tellalin.lathe.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
    private VideoReleaseActivity target;

    private View view7f080211;
    private View view7f0801cb;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the activity's
     * whole window.
     */
    public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        view7f080211 = view;
        // The debouncing listener collapses rapid repeated taps and passes on the tapped view, so
        // one handler serves both the image and the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEditText'", EditText.class);
        target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        view7f0801cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoReleaseActivity target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVideoUrl = null;
        target.mEditText = null;
        target.mControlInputTv = null;

        view7f080211.setOnClickListener(null);
        view7f080211 = null;
        view7f0801cb.setOnClickListener(null);
        view7f0801cb = null;
    }
}
