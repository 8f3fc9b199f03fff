/*
 * Settings screen whose one action is signing out. The logout button is visible only while a
 * non-empty access token is held. Its click wipes the stored preferences but keeps the protocol
 * consent, drops the cached user type, and closes the screen.
 */
package com.tellalin.lathe.ui.activity.setup;

import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.LoginInBus;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.utlis.SharedPreferencesHelper;
import com.tellalin.lathe.view.TitleBuilderView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: signing out clears what sign-in stored and posts LoginInBus(2).
 */
public class SetActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // isEmpty is called directly on the token, so getAccess_token() must not return null here.
        findViewById(R.id.id_btn_logout).setVisibility(
                JGApplication.getAccess_token().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("设置")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_logout).setOnClickListener(v -> {
            // The consent is read before the clear and written back right after it, so signing out
            // does not lose an accepted protocol.
            boolean agreed = SharedPreferencesHelper.isProtocolAccepted();
            SPUtils.clear(mActivity);
            SharedPreferencesHelper.saveProtocolAccepted(agreed);
            // Clears the in-memory user type as well, since SPUtils.clear only reaches stored
            // values.
            JGApplication.setUserTypeBean(null);
            // Code 2 marks sign-out. LoginActivity posts 1 for sign-in.
            EventBus.getDefault().post(new LoginInBus(2));
            finish();
        });
    }
}
