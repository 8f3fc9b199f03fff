/*
 * Shows a fixed gift-membership layout that closes when its content is tapped.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellalin.lathe.R;

public class GiveVipDialog extends Dialog {
    public GiveVipDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }

    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_give_vip, null);
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        // Overrides the earlier true, so outside touches do not close it; the back key still
        // cancels because cancelable stays true.
        setCanceledOnTouchOutside(false);
    }
}
