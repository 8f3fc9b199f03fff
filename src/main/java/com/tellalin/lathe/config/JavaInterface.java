/*
 * Exposes one method to JavaScript in a WebView: when the page calls it, the text it passes is
 * logged and a dialog is shown over the hosting activity, offering to buy membership online,
 * contact customer service or close. Each of the three text buttons first checks login through
 * CheckLoginDialog and stops if that check fails, while the close icon only dismisses.
 */
package com.tellalin.lathe.config;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.R;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;

import org.json.JSONException;

public class JavaInterface {
    /**
     * Must be an Activity, not any Context, because the method needs runOnUiThread, resources and
     * an activity to start OpenMemberActivity from.
     */
    private Activity mContext;

    /**
     * 初始化
     */
    public JavaInterface(Activity activity) {
        mContext = activity;
    }

    /**
     * JS调用此方法
     */
    @JavascriptInterface
    public void actionFromJsWithParam(String param) throws JSONException {
        // Appending "" makes a null param log as "null" instead of passing null to the logger.
        LogUtils.e(param+"");

        // Bridge calls come on the WebView's thread, so the dialog is built and shown on the UI thread.
        mContext.runOnUiThread(() -> {
            GeneralDialog mgdialog = new GeneralDialog(mContext, android.R.style.Theme_InputMethod);
            mgdialog.setCloseVisible(View.VISIBLE);
            mgdialog.setContentTxt("对不起，你没有权限查看该电话。请联系客服购买或升级会员为VIP会员！");
            mgdialog.setYesColor(mContext.getResources().getColor(R.color.white));
            mgdialog.setCenterTxt("联系客服");
            mgdialog.setYesTxt("在线购买");
            mgdialog.setCureTxt("知道了");
            mgdialog.setCenter(View.VISIBLE);
            mgdialog.setCenterBackground(R.drawable.shape_read_r_10);
            mgdialog.setCenterColor(mContext.getResources().getColor(R.color.white));
            mgdialog.setOnCloseButtonClickListener(Dialog::dismiss);
            // Dismisses before the login check, so the dialog closes even when the user is not
            // logged in; otherwise it opens OpenMemberActivity with moduleType "1".
            mgdialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                boolean judgeLogin = CheckLoginDialog.againJudgeLogin(mContext);
                if (!judgeLogin){
                    return;
                }
                //在线购买
                Bundle bundle = new Bundle();
                bundle.putString("moduleType","1");
                UiManager.startActivity(mContext, OpenMemberActivity.class, bundle);
                mgdialog.dismiss();
            });
            // Does not dismiss before the login check, so when the check fails the dialog stays
            // open; on success it dials the number from the custom_phone string.
            mgdialog.setOnCenterButtonClickListener(dialog -> {
                boolean judgeLogin = CheckLoginDialog.againJudgeLogin(mContext);
                if (!judgeLogin){
                    return;
                }
                //联系客服
                CallPhoneUtils.DIALPhone(mContext, mContext.getResources().getString(R.string.custom_phone));
                mgdialog.dismiss();
            });
            // Dismisses first, then still runs the login check, so a logged-out user is sent
            // through CheckLoginDialog even when just closing.
            mgdialog.setOnCureButtonClickListener(dialog -> {
                dialog.dismiss();
                boolean judgeLogin = CheckLoginDialog.againJudgeLogin(mContext);
                if (!judgeLogin){
                    return;
                }
                mgdialog.dismiss();
            });
            mgdialog.show();
        });


    }
}
