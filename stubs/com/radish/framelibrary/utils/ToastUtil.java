// Stand-in for com.radish.framelibrary.utils.ToastUtil (private library, served by no registry):
// shows toasts; without a context it uses the application context kept by BaseApplication.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.radish.framelibrary.base.BaseApplication;

public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        showShort(BaseApplication.getAppContext(), msg);
    }

    /** The message is shown as its text; one caller passes an int code. */
    public static void showLong(Context context, Object msg) {
        Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_LONG).show();
    }
}
