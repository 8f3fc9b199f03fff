/*
 * Sends one GET for the latest version and, from its reply, may show a single-button notice.
 * Update starts the request; the callback checks the code and the version, and showNewVersion
 * builds the dialog only while the activity is still alive.
 */
package com.tellalin.lathe.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.BuildConfig;
import com.tellalin.lathe.config.InterfaceUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Asks the server for the newest version, {code:"000", data:{versionCode, versionName, content}},
 * and tells the user about it when its versionCode is above this build's.
 */
public class UpdateManagerUtils {
    private final Activity activity;

    /**
     * type tells how the check was started; the app only starts it on launch (0), so it changes
     * nothing here.
     */
    public UpdateManagerUtils(Activity activity, int type) {
        this.activity = activity;
    }

    public void Update() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/getNewVersion"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("检查更新" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("检查更新" + response);
                        // An unparseable or empty reply yields a null object and is ignored, as is
                        // a reply with no data object.
                        JSONObject bean = JSON.parseObject(response);
                        JSONObject data = bean == null ? null : bean.getJSONObject("data");
                        if (data != null && "000".equals(bean.getString("code"))
                                && data.getIntValue("versionCode") > BuildConfig.VERSION_CODE) {
                            showNewVersion(data.getString("versionName"), data.getString("content"));
                        }
                    }
                });
    }

    private void showNewVersion(String versionName, String content) {
        // The reply may arrive after the screen has closed, and a dialog cannot be shown on a
        // finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("发现新版本");
        // A missing versionName leaves the label empty; e.g. "2.1" with content "修复" gives
        // "最新版本：2.1" and then "修复" on a new line.
        String text = "最新版本：" + (versionName == null ? "" : versionName);
        if (StringUtils.isNotEmpty(content)) {
            text += "\n" + content;
        }
        dialog.setContentTxt(text);
        dialog.setYesTxt("知道了");
        dialog.setCureTxt("");
        // The cancel button is hidden, so the confirm button is the only one; both listeners just
        // dismiss.
        dialog.setCure(View.GONE);
        dialog.setOnSureButtonClickListener(Dialog::dismiss);
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
}
