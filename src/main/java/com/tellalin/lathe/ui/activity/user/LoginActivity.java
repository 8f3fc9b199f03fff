/*
 * Phone-and-password sign-in screen. A login tap is debounced and checked for empty input, then
 * sent as form params. The string response is parsed with fastjson, and only code "000" counts as
 * success. On success the tokens go to JGApplication, and the profile keys and credentials go to
 * SPUtils. A second request then fetches the recommendation flag without being awaited, and
 * LoginInBus(1) is posted before the screen closes. Any other code shows the server's message, and
 * a request error shows a fixed toast.
 */
package com.tellalin.lathe.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.LoginInBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.view.TitleBuilderView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录: signs in with a phone and password, stores the tokens and the user keys that the other
 * screens read back (the personalized recommendation state among them), and posts LoginInBus(1).
 */
public class LoginActivity extends MyBaseActivity {
    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.id_et_phone);
        mEtPassword = findViewById(R.id.id_et_password);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("登录")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_login).setOnClickListener(this::login);
    }

    private void login(View view) {
        // A tap that NoDoubleClickUtils counts as a double click is dropped, so one burst of taps
        // sends one request.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Both inputs are trimmed, so spaces-only input counts as empty. The trimmed password is
        // the one sent and later stored.
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
            ToastUtil.showShort(mActivity, "请输入手机号和密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // execute returns at once. The callbacks below run when the request completes, and nothing
        // here disables the button meanwhile.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.LOGIN_GET_LOGIN)).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("登录" + e.toString());
                        ToastUtil.showShort(mActivity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("登录" + response);
                        JSONObject bean = JSON.parseObject(response);
                        // Any code other than "000", including a missing code, is treated as
                        // failure and the server's message is shown.
                        if (!"000".equals(bean.getString("code"))) {
                            ToastUtil.showShort(mActivity, bean.getString("message"));
                            return;
                        }
                        JSONObject data = bean.getJSONObject("data");
                        // The token must be set before getPersonalizedRecommendationStatus runs,
                        // because that request builds its header from it.
                        JGApplication.setAccess_token(data.getString("access_token"));
                        JGApplication.setRefresh_token(data.getString("refresh_token"));
                        for (String key : new String[]{"userId", "role", "name", "phone", "avatarUrl", "userType", "district"}) {
                            // A value StringUtils.isEmpty treats as empty is stored as "" instead
                            // of what getString returned.
                            SPUtils.put(mActivity, key, StringUtils.isEmpty(data.getString(key)) ? "" : data.getString(key));
                        }
                        // Not awaited: login carries on and the screen closes, so the flag may be
                        // stored after finish.
                        getPersonalizedRecommendationStatus();
                        // username holds the trimmed phone number, stored next to the password it
                        // was used with.
                        SPUtils.put(mActivity, "username", phone);
                        SPUtils.put(mActivity, "password", password);
                        // Code 1 marks sign-in. SetActivity posts 2 for sign-out.
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                    }
                });
    }

    /** Stores the signed-in user's personalized recommendation state, which the details screens read. */
    private void getPersonalizedRecommendationStatus() {
        // The header value is "bearer" followed directly by the token, with no space between.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.USER_PERSONALIZED_RECOMMENDATION_STATUS))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only logs, so the stored flag keeps its earlier value or stays
                        // absent.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        if ("000".equals(bean.getString("code"))) {
                            // getBooleanValue gives false when data is missing or null, so a
                            // success reply without data stores false. The value is stored as a
                            // boolean, not a string.
                            SPUtils.put(mActivity, "personalizedRecommendationStatus", bean.getBooleanValue("data"));
                        }
                    }
                });
    }
}
