package com.tellalin.lathe.utlis;

import android.app.Dialog;
import android.content.Context;

import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.ui.activity.user.LoginActivity;
import com.tellalin.lathe.ui.activity.user.PersonalInfoActivity;

/**
 * Gates for actions that need a signed-in user with a complete profile. Each returns true when
 * the action may go on; otherwise it shows a dialog that leads to the screen that fixes it.
 */
public class CheckLoginDialog {

    /**
     * True when an access token is stored. Otherwise asks the user to sign in.
     */
    public static boolean againJudgeLogin(Context context) {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您还没有登录，请先登录");
        dialog.setYesTxt("去登录");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            UiManager.startActivity(context, LoginActivity.class);
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
        return false;
    }

    /**
     * True when the stored profile (saved by PersonalInfoActivity) has a name, an identity and an
     * area. Otherwise asks the user to complete it.
     */
    public static boolean isTheDataPerfect(Context context) {
        String name = SPUtils.get(context, "name", "");
        String userType = SPUtils.get(context, "userType", "");
        String district = SPUtils.get(context, "district", "");
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(userType)
                && StringUtils.isNotEmpty(district.replace("/", ""))) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您的资料还不完善，请先完善资料");
        dialog.setYesTxt("去完善");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            UiManager.startActivity(context, PersonalInfoActivity.class);
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
        return false;
    }
}
