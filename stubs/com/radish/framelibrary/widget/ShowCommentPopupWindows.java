// Stand-in for com.radish.framelibrary.widget.ShowCommentPopupWindows (private library, served by no
// registry): a comment bar (text field and send button) popped up over an anchor; send hands the
// typed text to the listener.
package com.radish.framelibrary.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ShowCommentPopupWindows extends PopupWindow {
    private final EditText editText;
    private OnItemClickListener onItemClickListener;
    private int x;

    public ShowCommentPopupWindows(Activity activity) {
        super(activity);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(Color.WHITE);
        editText = new EditText(activity);
        editText.setHint("说点什么吧");
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(activity);
        send.setText("发送");
        send.setTextSize(16);
        send.setTextColor(Color.parseColor("#1E88E5"));
        send.setPadding(pad, pad, 0, pad);
        send.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, editText.getText().toString(), x);
            }
        });
        bar.addView(send);
        setContentView(bar);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the bar at (x, y) from gravity in the anchor's window; x is handed back on send. */
    public void show(View anchor, int gravity, int x, int y) {
        this.x = x;
        showAtLocation(anchor, gravity, x, y);
        editText.requestFocus();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String text, int x);
    }
}
