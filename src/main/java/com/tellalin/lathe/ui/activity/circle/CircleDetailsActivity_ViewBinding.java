/*
 * Connects a CircleDetailsActivity to its layout through ButterKnife's Utils helpers, filling the
 * activity's view fields from required ids. Five views (the head portrait ImageView and four
 * LinearLayouts) get debouncing click listeners, and each one forwards to the single
 * target.onViewClicked(View), which must branch on the clicked view. The constructor does all the
 * binding in layout order. unbind() nulls every field it set and then detaches the five listeners,
 * and it throws if called a second time.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, set to null by unbind(); that null is how a repeated unbind is
     * detected.
     */
    private CircleDetailsActivity target;

    /**
     * Raw references to the five clickable views. They exist only so that unbind() can clear
     * listeners after the typed fields on the activity have already been nulled.
     */
    private View mIvHeadPortraitView;
    private View mLlDeleteView;
    private View mLlShareView;
    private View mLlCollectView;
    private View mLlCommentView;

    public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
        // The decor view is the lookup root, so this constructor works only after the activity has
        // inflated its content view.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The head portrait is clickable here. Its raw view is fetched first, then cast to
        // ImageView for the field, and the raw reference carries the listener.
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        mIvHeadPortraitView = view;
        // Each clickable view gets its own debouncing listener instance, and every instance makes
        // the same onViewClicked call. Adding a new clickable view means handling its id in that
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'mTvContent'", TextView.class);
        target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
        target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.id_tv_release_time, "field 'mTvReleaseTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
        target.mLlDelete = Utils.castView(view, R.id.id_ll_delete, "field 'mLlDelete'", LinearLayout.class);
        mLlDeleteView = view;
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
        // Any required lookup that fails throws at once, leaving this and all later fields on the
        // activity unassigned.
        target.mTvViews = Utils.findRequiredViewAsType(source, R.id.id_tv_views, "field 'mTvViews'", TextView.class);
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
        // tvCompanyName uses the id tv_company_name, without the id_ prefix, so the layout must
        // declare exactly that id or binding throws.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.mSmartRefreshLayoutComment = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_comment, "field 'mSmartRefreshLayoutComment'", SmartRefreshLayout.class);
        // mIvTop is cast to RelativeLayout, not ImageView. The element with id ic_iv_top must be a
        // RelativeLayout or a subclass of it, or castView throws at bind time.
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ic_iv_top, "field 'mIvTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CircleDetailsActivity target = this.target;
        // Reads the target and then nulls it before clearing anything, so a second unbind() throws
        // IllegalStateException instead of calling methods on views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the twenty-two fields drops the activity's hold on the view tree, and any code
        // that reads them after this point gets null.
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
        target.mTvViews = null;
        target.mLlComment = null;
        target.mRecyclerViewComment = null;
        target.tvCompanyName = null;
        target.mSmartRefreshLayoutComment = null;
        target.mIvTop = null;

        // Detaching the listeners breaks the path from each view back to the activity, which every
        // anonymous listener captures as target.
        mIvHeadPortraitView.setOnClickListener(null);
        mIvHeadPortraitView = null;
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
