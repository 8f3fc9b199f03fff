/*
 * Shows one contact's name, picture and phone number from the system config, and dials that number
 * on tap. initData uses the config cached in JGApplication when one is present. Otherwise it
 * fetches the config, caches it on success and then calls show. show picks the name, phone and
 * picture getters for the type and stores the phone in a field that the call listener reads.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.ConfigSystem;
import com.tellalin.lathe.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * One contact from the system config, chosen by the "type" extra: CUSTOMER_SERVICE (客服),
 * COOPERATE (商务合作, the joinUs contact) or THE_SAME (同行交流, the sameDevelop contact). A tap on
 * the number dials it. The config is requested when the app holds none yet.
 */
public class CustomerServiceActivity extends MyBaseActivity {

    private ImageView mIvPic;
    private TextView mTvName, mTvPhone;
    private String type;
    /**
     * Stays empty until show runs, so a tap before the config arrives, or after a failed fetch,
     * dials nothing.
     */
    private String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initBundle() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        mIvPic = findViewById(R.id.iv_service_pic);
        mTvName = findViewById(R.id.tv_service_name);
        mTvPhone = findViewById(R.id.tv_service_phone);
    }

    @Override
    protected void initTitle() {
        // This uses the same mapping as show: any type other than COOPERATE or THE_SAME, including
        // a missing one, gets the customer-service title.
        String title = "COOPERATE".equals(type) ? "商务合作" : "THE_SAME".equals(type) ? "同行交流" : "联系客服";
        new TitleBuilderView(this).setMiddleTitleText(title)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A cached config is used as it is, and no request is made.
        if (JGApplication.getConfigSystem() != null) {
            show(JGApplication.getConfigSystem().getData());
            return;
        }
        // The config request is sent without an Authorization header.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.CONFIG_SYSTEM_GET))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConfigSystem configSystem = JSON.parseObject(response, ConfigSystem.class);
                        // Only a 000 answer that carries data is cached and shown. Otherwise the
                        // screen stays blank and the next visit fetches again.
                        if ("000".equals(configSystem.getCode()) && configSystem.getData() != null) {
                            JGApplication.setConfigSystem(configSystem);
                            show(configSystem.getData());
                        }
                    }
                });
    }

    private void show(ConfigSystem.DataBean data) {
        String name, pic;
        if ("COOPERATE".equals(type)) {
            name = data.getJoinUsName();
            phone = data.getJoinUsPhone();
            pic = data.getJoinUsPic();
        } else if ("THE_SAME".equals(type)) {
            name = data.getSameDevelopName();
            phone = data.getSameDevelopPhone();
            pic = data.getSameDevelopPic();
        } else {
            // This fallback branch covers CUSTOMER_SERVICE and any unknown or missing type.
            name = data.getCustomerServiceName();
            phone = data.getCustomerServicePhone();
            pic = data.getCustomerServicePic();
        }
        mTvName.setText(name);
        mTvPhone.setText(phone);
        // Without a picture, the ImageView keeps whatever the layout gave it.
        if (StringUtils.isNotEmpty(pic)) {
            ImageLoaderManager.loadImage(mActivity, pic, mIvPic);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_service_call).setOnClickListener(v -> {
            // Both checks must pass: repeated taps are ignored, and an empty number never reaches
            // the dialer.
            if (!NoDoubleClickUtils.isDoubleClick() && StringUtils.isNotEmpty(phone)) {
                CallPhoneUtils.DIALPhone(mActivity, phone);
            }
        });
    }
}
