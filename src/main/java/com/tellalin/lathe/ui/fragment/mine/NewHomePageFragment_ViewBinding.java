/*
 * Connects NewHomePageFragment to the views under source. The constructor looks up ten views by id
 * and type and stores them in the fragment's fields. It also gives eleven views a debouncing click
 * listener that forwards to the fragment's single onClick. llNoVideo is both a field and a click
 * target. Each clicked view is kept in its own field so that unbind can remove its listener.
 * unbind may run once per binding: it clears the fragment's view fields and every listener, and a
 * second call throws.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.tellalin.lathe.R;

public class NewHomePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private NewHomePageFragment target;

    /**
     * Each of these fields holds one view that received a click listener, so that unbind can
     * detach it. Each is assigned next to its findRequiredView call, so the pairing is read from
     * the constructor, not from the field name; for example view2131296479 holds clBusinessCard.
     */
    private View view2131296481;
    private View view2131296479;
    private View view2131297354;
    private View view2131297350;
    private View view2131296469;
    private View view2131296673;
    private View view2131296748;
    private View view2131297023;
    private View view2131297178;
    private View view2131297366;
    private View view2131296877;

    /**
     * findRequiredViewAsType and findRequiredView fail when an id is missing or the view has
     * another type, so a layout that drops or retypes one of these views fails here, not later
     * with a null field. The quoted strings only name the field or method in that error message.
     */
    public NewHomePageFragment_ViewBinding(final NewHomePageFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.id_tv_close = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'id_tv_close'", TextView.class);
        target.mTvExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_express_news, "field 'mTvExpressNews'", TextView.class);
        target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand, "field 'mRecyclerViewDemand'", RecyclerView.class);
        target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
        target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
        target.llDemand = Utils.findRequiredViewAsType(source, R.id.llDemand, "field 'llDemand'", LinearLayout.class);
        target.clOkVideo = Utils.findRequiredViewAsType(source, R.id.clOkVideo, "field 'clOkVideo'", ConstraintLayout.class);
        // One local variable is reused for every click target: the view is looked up, stored in
        // its holding field, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.llNoVideo, "field 'llNoVideo' and method 'onClick'");
        // llNoVideo needs both a field and a listener, so it is found untyped once and then cast,
        // and one lookup serves both uses.
        target.llNoVideo = Utils.castView(view, R.id.llNoVideo, "field 'llNoVideo'", ConstraintLayout.class);
        view2131296481 = view;
        // DebouncingOnClickListener filters rapid repeated clicks. Every listener here passes the
        // clicked view to the same target.onClick, which must tell the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are click targets only, so no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_company_home, "method 'onClick'");
        view2131297354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_supply_home, "method 'onClick'");
        view2131297350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy_home, "method 'onClick'");
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clBusinessCard, "method 'onClick'");
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCheChuang, "method 'onClick'");
        view2131296748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMoChuang, "method 'onClick'");
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTangxi, "method 'onClick'");
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llQiTa, "method 'onClick'");
        view2131297366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable before this.target is cleared, so the calls
        // below still reach the fragment.
        NewHomePageFragment target = this.target;
        // After a first unbind this.target is null, so a second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to its views.
        target.mBanner = null;
        target.mConstraintLayout = null;
        target.id_tv_close = null;
        target.mTvExpressNews = null;
        target.mRecyclerViewDemand = null;
        target.mSmartRefreshLayoutHomePage = null;
        target.rlvCompany = null;
        target.llCompany = null;
        target.llDemand = null;
        target.clOkVideo = null;
        target.llNoVideo = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // hold the fragment, so listeners left on the views would keep the fragment reachable
        // through them.
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131297354.setOnClickListener(null);
        view2131297354 = null;
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
    }
}
