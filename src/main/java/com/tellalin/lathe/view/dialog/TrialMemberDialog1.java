/*
 * Reuses the trial-member layout with fixed title and body texts, so unlike TrialMemberDialog it
 * needs no data, and its OK button just dismisses.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tellalin.lathe.R;

/**
 * Tells the user that a membership order has been opened for them by the back office.
 */
public class TrialMemberDialog1 extends Dialog {

    public TrialMemberDialog1(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the same layout and view ids as TrialMemberDialog, so a change to that layout
        // affects both dialogs.
        setContentView(R.layout.layout_trial_member_dialog);
        TextView title = findViewById(R.id.trial_member_title_tv);
        TextView content = findViewById(R.id.trial_member_content_tv);
        title.setText("会员开通提醒");
        content.setText("平台已为您开通会员，可在“我的”中查看会员详情");
        findViewById(R.id.trial_member_ok_tv).setOnClickListener(v -> dismiss());
    }
}
