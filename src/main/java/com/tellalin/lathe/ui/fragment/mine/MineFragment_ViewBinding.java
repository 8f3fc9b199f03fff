/*
 * Looks up MineFragment's views in one root view. Twelve of them are stored in the fragment's
 * fields, and twenty get a DebouncingOnClickListener that forwards the clicked view to
 * MineFragment.onViewClicked. The constructor does all the work at once. Every lookup is required,
 * so a missing id, or a view of the wrong type for its field, ends the bind with an exception that
 * names the field or method that needed it. unbind reverses the work: it clears the fragment's
 * fields, removes every listener and drops the held views. Because target is nulled first, a
 * repeated call is detected and rejected.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.lathe.R;

/**
 * Binds MineFragment's views and its onViewClicked entries from one root view. Each instance
 * serves one bind and is undone by a single unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind. unbind uses its null value to recognise
     * that the bindings are already gone.
     */
    private MineFragment target;

    /**
     * Each of the twenty clickable views is kept here so unbind can remove its listener without
     * searching the root again. Each field is named after its view id, not after any fragment
     * field.
     */
    private View view_id_rl_mine_collection;
    private View view_id_rl_mine_set_up;
    private View view_id_rl_member;
    private View view_id_rl_mine_introduction;
    private View view_id_iv_head_portrait;
    private View view_id_rl_mine_data;
    private View view_id_rl_mine_share;
    private View view_id_tv_member;
    private View view_id_rl_mine_administrators;
    private View view_id_ll_mine_news;
    private View view_ll_order;
    private View view_ll_video_collect;
    private View view_tvMyVideo;
    private View view_ll_discount;
    private View view_mllSpotGoods;
    private View view_mllMyPurchase;
    private View view_id_ll_KeFu;
    private View view_id_rl_my_cooperate;
    private View view_id_rl_my_the_same;
    private View view_tvNoLogin;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Views bound only as fields get no listener. Each is found and cast to the field's type
        // in one call, and the quoted text names that field if the lookup fails.
        target.llOkLogin = Utils.findRequiredViewAsType(source, R.id.llOkLogin, "field 'llOkLogin'", LinearLayout.class);
        target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
        target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
        target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mTvUsernAme = Utils.findRequiredViewAsType(source, R.id.id_tv_usern_ame, "field 'mTvUsernAme'", TextView.class);
        // Views that only carry a click get no fragment field. The description names the method
        // that needed the view, for the exception raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.id_rl_mine_collection, "method 'onViewClicked'");
        view_id_rl_mine_collection = view;
        // ButterKnife's debouncing listener ignores further clicks on any bound view until the
        // main thread's queue runs again. A quick double tap across two entries therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so onViewClicked has to tell the twenty entries
                // apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_set_up, "method 'onViewClicked'");
        view_id_rl_mine_set_up = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are both a field and a click target are found once, then cast for the field.
        // The same view object serves both roles.
        view = Utils.findRequiredView(source, R.id.id_rl_member, "field 'id_rl_member' and method 'onViewClicked'");
        target.id_rl_member = Utils.castView(view, R.id.id_rl_member, "field 'id_rl_member'", View.class);
        view_id_rl_member = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_introduction, "field 'llVip' and method 'onViewClicked'");
        // llVip is bound to the introduction row's id, so the field and that click entry are one
        // view.
        target.llVip = Utils.castView(view, R.id.id_rl_mine_introduction, "field 'llVip'", View.class);
        view_id_rl_mine_introduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        // The cast fails unless the view with this id is an ImageView or a subclass of it.
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        view_id_iv_head_portrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_data, "field 'id_rl_mine_data' and method 'onViewClicked'");
        // id_rl_mine_data is cast to TextView, so the layout's view with that id must be a
        // TextView or a subclass despite the row-like id.
        target.id_rl_mine_data = Utils.castView(view, R.id.id_rl_mine_data, "field 'id_rl_mine_data'", TextView.class);
        view_id_rl_mine_data = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_share, "method 'onViewClicked'");
        view_id_rl_mine_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_member, "method 'onViewClicked'");
        view_id_tv_member = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
        // mRlMyAdministrators must be a LinearLayout or a subclass; a different container type
        // fails the cast.
        target.mRlMyAdministrators = Utils.castView(view, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators'", LinearLayout.class);
        view_id_rl_mine_administrators = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_mine_news, "method 'onViewClicked'");
        view_id_ll_mine_news = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
        view_ll_order = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_collect, "method 'onViewClicked'");
        view_ll_video_collect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyVideo, "method 'onViewClicked'");
        view_tvMyVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discount, "method 'onViewClicked'");
        view_ll_discount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mllSpotGoods, "method 'onViewClicked'");
        view_mllSpotGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mllMyPurchase, "method 'onViewClicked'");
        view_mllMyPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_KeFu, "method 'onViewClicked'");
        view_id_ll_KeFu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_cooperate, "method 'onViewClicked'");
        view_id_rl_my_cooperate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_the_same, "method 'onViewClicked'");
        view_id_rl_my_the_same = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoLogin, "field 'tvNoLogin' and method 'onViewClicked'");
        // tvNoLogin is bound last. If any earlier lookup throws, the constructor never finishes,
        // and the fields and listeners set before the failure stay in place.
        target.tvNoLogin = Utils.castView(view, R.id.tvNoLogin, "field 'tvNoLogin'", TextView.class);
        view_tvNoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is cleared before any other work, so a second
        // unbind finds null and throws instead of clearing again.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The twelve fields are cleared in a different order from the one they were bound in; each
        // assignment stands alone, so the order has no effect.
        target.llOkLogin = null;
        target.mGradenameTv = null;
        target.mIvHeadPortrait = null;
        target.mRemainingTv = null;
        target.mRlMyAdministrators = null;
        target.mTvContactInformation = null;
        target.mTvCorporateName = null;
        target.mTvUsernAme = null;
        target.llVip = null;
        target.tvNoLogin = null;
        target.id_rl_member = null;
        target.id_rl_mine_data = null;

        // Each listener is removed before the view reference is dropped, so the views no longer
        // hold a listener that reaches the fragment.
        view_id_rl_mine_collection.setOnClickListener(null);
        view_id_rl_mine_collection = null;
        view_id_rl_mine_set_up.setOnClickListener(null);
        view_id_rl_mine_set_up = null;
        view_id_rl_member.setOnClickListener(null);
        view_id_rl_member = null;
        view_id_rl_mine_introduction.setOnClickListener(null);
        view_id_rl_mine_introduction = null;
        view_id_iv_head_portrait.setOnClickListener(null);
        view_id_iv_head_portrait = null;
        view_id_rl_mine_data.setOnClickListener(null);
        view_id_rl_mine_data = null;
        view_id_rl_mine_share.setOnClickListener(null);
        view_id_rl_mine_share = null;
        view_id_tv_member.setOnClickListener(null);
        view_id_tv_member = null;
        view_id_rl_mine_administrators.setOnClickListener(null);
        view_id_rl_mine_administrators = null;
        view_id_ll_mine_news.setOnClickListener(null);
        view_id_ll_mine_news = null;
        view_ll_order.setOnClickListener(null);
        view_ll_order = null;
        view_ll_video_collect.setOnClickListener(null);
        view_ll_video_collect = null;
        view_tvMyVideo.setOnClickListener(null);
        view_tvMyVideo = null;
        view_ll_discount.setOnClickListener(null);
        view_ll_discount = null;
        view_mllSpotGoods.setOnClickListener(null);
        view_mllSpotGoods = null;
        view_mllMyPurchase.setOnClickListener(null);
        view_mllMyPurchase = null;
        view_id_ll_KeFu.setOnClickListener(null);
        view_id_ll_KeFu = null;
        view_id_rl_my_cooperate.setOnClickListener(null);
        view_id_rl_my_cooperate = null;
        view_id_rl_my_the_same.setOnClickListener(null);
        view_id_rl_my_the_same = null;
        // After the last pair, the binding holds no reference to the fragment or to any of its
        // views.
        view_tvNoLogin.setOnClickListener(null);
        view_tvNoLogin = null;
    }
}
