/*
 * Wires MainActivity's views and tab clicks to a layout. The constructors look up each required
 * view under a root (the window's decor view by default) and assign it to the activity's fields.
 * They then attach debouncing click listeners to five tab containers, and every listener forwards
 * to MainActivity.onViewClicked. The containers are kept in fields so unbind can detach their
 * listeners; unbind then clears the activity fields and the target, and may run only once.
 */
package com.tellalin.lathe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 *   Description : 点击方法：{@link MainActivity#onViewClicked(View)}.
 **/
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * Tab containers are held only so unbind can remove their click listeners; the activity itself
     * keeps no reference to them.
     */
    private View homePageView;
    private View circleView;
    private View offerView;
    private View supplyDemandView;
    private View mineView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the whole window, so the activity's content view must already be set, or
        // the required lookups will not find the views.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is missing from the layout or the view
        // is not of the given class; the quoted string only names the field in that failure
        // message.
        target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment, "field 'mVpFragment'", ViewPager.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);

        target.mUnreadAddressNumber = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'mUnreadAddressNumber'", TextView.class);
        target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.id_iv_circle, "field 'mIvCircle'", ImageView.class);
        target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.id_tv_circle, "field 'mTvCircle'", TextView.class);
        target.mIvInformation = Utils.findRequiredViewAsType(source, R.id.id_iv_information, "field 'mIvInformation'", ImageView.class);
        target.mTvInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_information, "field 'mTvInformation'", TextView.class);
        target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page, "field 'mIvHomePage'", ImageView.class);
        target.mIvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_iv_supply_demand, "field 'mIvSupplyDemand'", ImageView.class);
        target.mTvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand, "field 'mTvSupplyDemand'", TextView.class);
        target.mIvMine = Utils.findRequiredViewAsType(source, R.id.id_iv_mine, "field 'mIvMine'", ImageView.class);
        target.mTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'mTvMine'", TextView.class);
        // One local is reused for every container lookup; each result is copied into its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.id_ll_home_page, "method 'onViewClicked'");
        homePageView = view;
        // The debouncing wrapper drops a second click that arrives before it re-enables itself, so
        // a quick double tap reaches onViewClicked once. The clicked view is passed on so
        // onViewClicked can tell the tabs apart by id.
        homePageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same forwarding as above; all tab containers share the single onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.id_ll_circle, "method 'onViewClicked'");
        circleView = view;
        circleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onViewClicked'");
        offerView = view;
        offerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand, "method 'onViewClicked'");
        supplyDemandView = view;
        supplyDemandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_mine, "method 'onViewClicked'");
        mineView = view;
        mineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and then nulled before any clearing, so a repeated call hits the
        // check and throws instead of clearing again.
        MainActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the fields lets the activity's views be released; after this the activity must
        // not touch them.
        t.mVpFragment = null;
        t.mainView = null;
        t.mUnreadAddressNumber = null;
        t.mIvCircle = null;
        t.mTvCircle = null;
        t.mIvInformation = null;
        t.mTvInformation = null;
        t.mIvHomePage = null;
        t.mIvSupplyDemand = null;
        t.mTvSupplyDemand = null;
        t.mIvMine = null;
        t.mTvMine = null;
        // Detaching removes the anonymous listeners, which capture the activity, so the views no
        // longer keep it reachable.
        homePageView.setOnClickListener(null);
        homePageView = null;
        circleView.setOnClickListener(null);
        circleView = null;
        offerView.setOnClickListener(null);
        offerView = null;
        supplyDemandView.setOnClickListener(null);
        supplyDemandView = null;
        mineView.setOnClickListener(null);
        mineView = null;
    }
}
