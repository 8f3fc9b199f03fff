/*
 * Builds a wait dialog from the wait-for layout, puts the given message into its message view,
 * shows it at once and returns it so the caller can dismiss it later.
 */
package com.tellalin.lathe.view.dialog;

import android.content.Context;

import com.radish.framelibrary.dialog.RadishDialog;
import com.tellalin.lathe.R;

public class BaseShowDialog {
    public static RadishDialog showWaitForDialog(Context context, String string) {

        return new RadishDialog.Builder(context)
                .setView(R.layout.dialog_layout_wait_for)
                .setText(R.id.id_tv_message, string)
                .show();
    }
}
