/*
 * Binds the activity's view fields to views found by id, and clears them again. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given view
 * tree. Each Utils.findRequiredViewAsType lookup fails with an exception naming the field if the
 * id is missing or the view has another type. unbind drops the target reference first and then
 * nulls every bound field, so a second call throws IllegalStateException.
 */
package com.tellalin.lathe.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.tellalin.lathe.R;

public class PopularCompanyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private PopularCompanyActivity target;

    public PopularCompanyActivity_ViewBinding(PopularCompanyActivity target) {
        // Searches the whole window content, so the activity's layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PopularCompanyActivity_ViewBinding(PopularCompanyActivity target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mBanner1'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.mCompanyImageView = Utils.findRequiredViewAsType(source, R.id.mCompanyImageView, "field 'mCompanyImageView'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyBusiness = Utils.findRequiredViewAsType(source, R.id.tvCompanyBusiness, "field 'tvCompanyBusiness'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // The layout id tab maps to the field mTabClassification; the description string names the
        // field, not the id.
        target.mTabClassification = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabClassification'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llJianJie = Utils.findRequiredViewAsType(source, R.id.llJianJie, "field 'llJianJie'", LinearLayout.class);
        target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        PopularCompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind stops at the check above.
        this.target = null;

        target.mBanner = null;
        target.mBanner1 = null;
        target.tvName = null;
        target.tvPhone = null;
        target.mCompanyImageView = null;
        target.tvCompanyName = null;
        target.tvCompanyBusiness = null;
        target.tvUserType = null;
        target.tvAddress = null;
        target.mTabClassification = null;
        target.mRecyclerView = null;
        target.llJianJie = null;
        target.mTvCompanyDetails = null;
    }
}
