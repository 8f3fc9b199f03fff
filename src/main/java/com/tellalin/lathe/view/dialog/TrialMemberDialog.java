/*
 * Builds a congratulation dialog from a FuseMyMemberBean given at construction. onCreate fills the
 * title and body of the shared trial-member layout with the member name. It adds an expiry date
 * only when the bean carries a positive time, and the OK button dismisses the dialog.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.member.FuseMyMemberBean;
import com.tellalin.lathe.utlis.DateUtils;

/**
 * Tells the user that a trial membership has been granted, with its name and expiry date.
 */
public class TrialMemberDialog extends Dialog {

    private final FuseMyMemberBean mBean;

    public TrialMemberDialog(Context context, FuseMyMemberBean bean) {
        super(context, R.style.CustomDialog);
        mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_trial_member_dialog);
        TextView title = findViewById(R.id.trial_member_title_tv);
        TextView content = findViewById(R.id.trial_member_content_tv);
        title.setText("恭喜您获得" + mBean.getMemberFuseName());
        String text = "您已开通" + mBean.getMemberFuseName();
        // A time of 0 or less counts as no expiry, so the sentence ends after the member name.
        if (mBean.getExpireTime() > 0) {
            text += "，有效期至" + DateUtils.convertToString(mBean.getExpireTime(), "yyyy-MM-dd");
        }
        content.setText(text);
        findViewById(R.id.trial_member_ok_tv).setOnClickListener(v -> dismiss());
    }
}
