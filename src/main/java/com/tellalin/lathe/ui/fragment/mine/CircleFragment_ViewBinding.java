/*
 * Binds a CircleFragment's views from a source view hierarchy. The constructor looks up nine
 * required views by id and stores each in a fragment field. It also puts debouncing click
 * listeners on three row views, and all three forward to the fragment's one onViewClicked(View)
 * handler. unbind() undoes this exactly once: it clears the fragment fields and detaches the three
 * listeners, and a second call throws.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;
import com.tellalin.lathe.view.ClearWriteEditText;

public class CircleFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value is how unbind() detects that the
     * bindings were already cleared.
     */
    private CircleFragment target;

    /**
     * The three click-target views are kept here only so unbind() can remove their listeners
     * later.
     */
    private View view7f090161;
    private View view7f090201;
    private View view7f0901a3;

    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the message names the field, so the layout must hold every one of
        // these ids.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_list, "field 'mRecyclerViewCircleList'", RecyclerView.class);
        target.mRecyclerViewCircleAdvertisementList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_advertisement_list, "field 'mRecyclerViewCircleAdvertisementList'", RecyclerView.class);
        target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_list, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
        target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
        target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        // Each listener passes the clicked view on, so onViewClicked must tell the three rows
        // apart by the view it receives; DebouncingOnClickListener ignores a click that follows
        // another too closely.
        view7f090201 = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        view7f090201.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090161 = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
        view7f090161.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0901a3 = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
        view7f0901a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        // Copying the field to a local and checking it first makes a second unbind() fail loudly
        // instead of nulling an already detached fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mRecyclerViewCircleList = null;
        target.mRecyclerViewCircleAdvertisementList = null;
        target.mSmartRefreshLayoutCircleList = null;
        target.banner = null;
        target.mIdentityNameTv = null;
        target.mIdentityIv = null;
        target.mAreaNameTv = null;
        target.mAreaIv = null;

        // The listeners are removed before the references are dropped because each anonymous
        // listener captures target, and a listener left on a view would keep the fragment
        // reachable.
        view7f090201.setOnClickListener(null);
        view7f090201 = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
        view7f0901a3.setOnClickListener(null);
        view7f0901a3 = null;
    }
}
