// Stand-in for com.radish.framelibrary.widget.GeneralDialog (private library, served by no registry):
// a prompt built in code with a title, a text, a close mark and yes/cure/center buttons. Each button
// hands the dialog to its listener; none dismisses by itself.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView closeView;
    private final TextView yesButton;
    private final TextView cureButton;
    private final TextView centerButton;
    private onSureButtonClickListener sureListener;
    private onCureButtonClickListener cureListener;
    private onCenterButtonClickListener centerListener;
    private onCloseButtonClickListener closeListener;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * dp);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * dp);
        panel.setBackground(background);

        titleView = text(context, 18, Color.BLACK);
        titleView.setVisibility(View.GONE);
        panel.addView(titleView);
        contentView = text(context, 15, Color.DKGRAY);
        contentView.setPadding(0, pad / 2, 0, pad);
        panel.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        cureButton = button(context, buttons, "取消", Color.DKGRAY);
        centerButton = button(context, buttons, "", Color.DKGRAY);
        centerButton.setVisibility(View.GONE);
        yesButton = button(context, buttons, "确定", Color.parseColor("#1E88E5"));
        panel.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        root.addView(panel);
        closeView = text(context, 20, Color.GRAY);
        closeView.setText("×");
        closeView.setPadding(pad / 2, 0, pad / 2, 0);
        closeView.setVisibility(View.GONE);
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        yesButton.setOnClickListener(v -> {
            if (sureListener != null) sureListener.click(this);
        });
        cureButton.setOnClickListener(v -> {
            if (cureListener != null) cureListener.click(this);
        });
        centerButton.setOnClickListener(v -> {
            if (centerListener != null) centerListener.click(this);
        });
        closeView.setOnClickListener(v -> {
            if (closeListener != null) closeListener.click(this);
        });
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static TextView button(Context context, LinearLayout row, String label, int color) {
        TextView view = text(context, 16, color);
        view.setText(label);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setContentTxt(String content) {
        contentView.setText(content);
    }

    public void setYesTxt(String text) {
        yesButton.setText(text);
    }

    public void setYesColor(int color) {
        yesButton.setTextColor(color);
    }

    public void setCureTxt(String text) {
        cureButton.setText(text);
    }

    public void setCure(int visibility) {
        cureButton.setVisibility(visibility);
    }

    public void setCenterTxt(String text) {
        centerButton.setText(text);
    }

    public void setCenter(int visibility) {
        centerButton.setVisibility(visibility);
    }

    public void setCenterBackground(int drawableRes) {
        centerButton.setBackgroundResource(drawableRes);
    }

    public void setCenterColor(int color) {
        centerButton.setTextColor(color);
    }

    public void setCloseVisible(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setOnSureButtonClickListener(onSureButtonClickListener listener) {
        sureListener = listener;
    }

    public void setOnCureButtonClickListener(onCureButtonClickListener listener) {
        cureListener = listener;
    }

    public void setOnCenterButtonClickListener(onCenterButtonClickListener listener) {
        centerListener = listener;
    }

    public void setOnCloseButtonClickListener(onCloseButtonClickListener listener) {
        closeListener = listener;
    }

    public interface onSureButtonClickListener {
        void click(Dialog dialog);
    }

    public interface onCureButtonClickListener {
        void click(Dialog dialog);
    }

    public interface onCenterButtonClickListener {
        void click(Dialog dialog);
    }

    public interface onCloseButtonClickListener {
        void click(Dialog dialog);
    }
}
