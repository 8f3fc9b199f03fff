package com.tellalin.lathe.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;

/**
 * What a user sees when the server refuses gated content (a detail page or a contact number).
 * A signed-out user is asked to sign in; a signed-in user is told why (the server's message when
 * it gives one) and offered membership. The content itself stays closed either way.
 */
public class SetViewPermissionDialogUtils {
    private final Activity activity;

    public SetViewPermissionDialogUtils(Activity activity) {
        this.activity = activity;
    }

    /** The contact number of a supply/demand post was refused. */
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean bean) {
        show(bean.getMessage(), "对不起，你没有权限查看该联系方式。请开通会员后查看！", null);
    }

    /** An offer's detail page was refused. */
    public void setOfferViewPermissionDialog(BaseBean bean, OfferBean offerBean) {
        Bundle bundle = new Bundle();
        bundle.putString("moduleType", "1");
        show(bean.getMessage(), "对不起，你没有权限查看该报价。请开通会员后查看！", bundle);
    }

    /** A circle's detail page was refused. */
    public void setCircleViewPermissionDialog(CircleBean circleBean, CircleDetailsBean detailsBean) {
        show(null, "对不起，你没有权限查看该圈子。请开通会员后查看！", null);
    }

    private void show(String message, String fallback, Bundle bundle) {
        if (activity.isFinishing() || !CheckLoginDialog.againJudgeLogin(activity)) {
            return;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt(StringUtils.isNotEmpty(message) ? message : fallback);
        dialog.setYesTxt("开通会员");
        dialog.setCureTxt("知道了");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            if (bundle != null) {
                UiManager.startActivity(activity, OpenMemberActivity.class, bundle);
            } else {
                UiManager.startActivity(activity, OpenMemberActivity.class);
            }
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
}
