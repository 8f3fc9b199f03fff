/*
 * Binds every annotated view field of BusinessCardDetailsActivity by looking up its id under a
 * root view and casting it to the field's type, and nulls them all again on unbind.
 * findRequiredViewAsType throws when an id is missing or the view has another type, naming the
 * quoted field in the message.
 */
package com.tellalin.lathe.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.R;

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as cleared.
     */
    private BusinessCardDetailsActivity target;

    /**
     * Uses the window's decor view as root, so every view of the activity's content layout is
     * reachable; the content must already be set.
     */
    public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayoutCircle = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayoutCircle, "field 'mSmartRefreshLayoutCircle'", RecyclerView.class);
        target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
        target.rlSupply = Utils.findRequiredViewAsType(source, R.id.rlSupply, "field 'rlSupply'", RelativeLayout.class);
        target.rlDemand = Utils.findRequiredViewAsType(source, R.id.rlDemand, "field 'rlDemand'", RelativeLayout.class);
        target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewDemand, "field 'mRecyclerViewDemand'", RecyclerView.class);
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tvCircle, "field 'tvCircle'", TextView.class);
        target.tvSupply = Utils.findRequiredViewAsType(source, R.id.tvSupply, "field 'tvSupply'", TextView.class);
        target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tvDemand, "field 'tvDemand'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness, "field 'tvCompanyBusiness'", TextView.class);
        // The rlPhone view is looked up as a TextView, matching the field's declared type.
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessCardDetailsActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that still runs and reads these fields, such as a late
        // list callback, gets null.
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayoutCircle = null;
        target.rlCircle = null;
        target.rlSupply = null;
        target.rlDemand = null;
        target.mRecyclerViewDemand = null;
        target.mIvHeadPortrait = null;
        target.mTvName = null;
        target.mTvCompanyName = null;
        target.mTvAddress = null;
        target.mTvPhone = null;
        target.tvCircle = null;
        target.tvSupply = null;
        target.tvDemand = null;
        target.tvPosition = null;
        target.tvCompanyBusiness = null;
        target.rlPhone = null;
    }
}
