// Stand-in for com.radish.framelibrary.dialog.RadishDialog (private library, served by no registry):
// a Dialog showing a layout given to its Builder, with texts set on views of that layout.
package com.radish.framelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class RadishDialog extends Dialog {

    public RadishDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutRes) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder setText(int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public RadishDialog show() {
            RadishDialog dialog = new RadishDialog(context);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        }
    }
}
