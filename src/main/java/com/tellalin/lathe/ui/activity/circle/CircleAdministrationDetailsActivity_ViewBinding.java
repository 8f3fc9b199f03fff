/*
 * Connects a CircleAdministrationDetailsActivity to the views in its layout, using ButterKnife's
 * Utils helpers to look up each required id and store it in the activity's fields. Four
 * LinearLayouts get debouncing click listeners, and every one of them forwards to the same
 * target.onViewClicked(View), so that method has to tell the clicks apart by the view it receives.
 * The constructor binds everything at once. unbind() reverses it by nulling the activity's fields
 * and detaching the four listeners, and it may run only once per binding.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class CircleAdministrationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind() sets it to null; a null value here marks the binding
     * as already cleared.
     */
    private CircleAdministrationDetailsActivity target;

    /**
     * Untyped references to the four clickable views, kept only so that unbind() can remove their
     * click listeners without going through the activity's fields, which it has already nulled by
     * then.
     */
    private View mLlDeleteView;
    private View mLlShareView;
    private View mLlCollectView;
    private View mLlCommentView;

    public CircleAdministrationDetailsActivity_ViewBinding(CircleAdministrationDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs, or the required lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    public CircleAdministrationDetailsActivity_ViewBinding(final CircleAdministrationDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails with an exception naming the quoted field if the
        // id is missing from source or the view is not of the given class, so a layout change that
        // drops or retypes a view fails at bind time rather than later.
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
        target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
        target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.id_tv_release_time, "field 'mTvReleaseTime'", TextView.class);
        // Clickable views take two steps: findRequiredView fetches the raw view, and castView then
        // checks it against the field type. The uncast reference is what keeps the listener and is
        // cleared in unbind().
        view = Utils.findRequiredView(source, R.id.id_ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
        target.mLlDelete = Utils.castView(view, R.id.id_ll_delete, "field 'mLlDelete'", LinearLayout.class);
        mLlDeleteView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a double tap on delete calls onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlGeneral = Utils.findRequiredViewAsType(source, R.id.id_ll_general, "field 'mLlGeneral'", LinearLayout.class);
        target.mLlMain = Utils.findRequiredViewAsType(source, R.id.id_ll_main, "field 'mLlMain'", LinearLayout.class);
        target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.id_tv_share_num, "field 'mTvShareNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_share, "field 'mLlShare' and method 'onViewClicked'");
        target.mLlShare = Utils.castView(view, R.id.id_ll_share, "field 'mLlShare'", LinearLayout.class);
        mLlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_collect, "field 'mIvCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
        target.mLlCollect = Utils.castView(view, R.id.id_ll_collect, "field 'mLlCollect'", LinearLayout.class);
        mLlCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.id_tv_collect_num, "field 'mTvCollectNum'", TextView.class);
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.id_tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_comment, "field 'mLlComment' and method 'onViewClicked'");
        target.mLlComment = Utils.castView(view, R.id.id_ll_comment, "field 'mLlComment'", LinearLayout.class);
        mLlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerViewComment = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_comment, "field 'mRecyclerViewComment'", RecyclerView.class);
        target.mTvViews = Utils.findRequiredViewAsType(source, R.id.id_tv_views, "field 'mTvViews'", TextView.class);
        // Runs last, so an exception from any earlier lookup leaves this field and any later ones
        // unset on the activity.
        target.mSmartRefreshLayoutComment = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_comment, "field 'mSmartRefreshLayoutComment'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target and then clears the field before any other work. A second unbind() call
        // then finds null and throws IllegalStateException instead of touching views that were
        // already released.
        CircleAdministrationDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be reclaimed while the activity still exists, and any
        // code that reads them afterwards will hit a NullPointerException.
        target.mIvHeadPortrait = null;
        target.mTvName = null;
        target.mTvIdentity = null;
        target.mTvAddress = null;
        target.mTvContent = null;
        target.mRecyclerViewPicture = null;
        target.mTvReleaseTime = null;
        target.mLlDelete = null;
        target.mLlGeneral = null;
        target.mLlMain = null;
        target.mTvShareNum = null;
        target.mLlShare = null;
        target.mIvCollect = null;
        target.mLlCollect = null;
        target.mTvCollectNum = null;
        target.mTvCommentNum = null;
        target.mLlComment = null;
        target.mRecyclerViewComment = null;
        target.mTvViews = null;
        target.mSmartRefreshLayoutComment = null;

        // Detaches each listener so that its anonymous class, which holds the activity, no longer
        // stays reachable from the view.
        mLlDeleteView.setOnClickListener(null);
        mLlDeleteView = null;
        mLlShareView.setOnClickListener(null);
        mLlShareView = null;
        mLlCollectView.setOnClickListener(null);
        mLlCollectView = null;
        mLlCommentView.setOnClickListener(null);
        mLlCommentView = null;
    }
}
