/*
 * A menu screen with three rows, each of which opens one administration list in a new activity. It
 * loads nothing and keeps no state of its own.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.content.Intent;

import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.ui.activity.circle.CircleListAdministrationActivity;
import com.tellalin.lathe.ui.activity.offer.OfferListAdministrationActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.lathe.view.TitleBuilderView;

/**
 * 管理员: the administrator's entry (MineFragment, role "2") to the circle, supply/demand and offer administration lists.
 */
public class AdministratorsActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    /**
     * initBundle, initView and initData stay empty because nothing is passed in, looked up ahead
     * of time or fetched.
     */
    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("管理员")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each tap starts its list activity and leaves this screen on the back stack, so pressing
        // back from a list returns here.
        findViewById(R.id.id_tv_administrators_circle).setOnClickListener(v ->
                startActivity(new Intent(mActivity, CircleListAdministrationActivity.class)));
        findViewById(R.id.id_tv_administrators_supply_demand).setOnClickListener(v ->
                startActivity(new Intent(mActivity, SupplyDemandListAdministrationActivity.class)));
        findViewById(R.id.id_tv_administrators_offer).setOnClickListener(v ->
                startActivity(new Intent(mActivity, OfferListAdministrationActivity.class)));
    }
}
