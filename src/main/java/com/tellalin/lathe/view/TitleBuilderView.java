package com.tellalin.lathe.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.lathe.R;

/**
 * Fluent helper over the views of the included @layout/layout_title_bar. Every setter returns this
 * helper. The left image and text and all right-hand views stay hidden until they are set.
 */
public class TitleBuilderView {

    private ImageView left_imageview;
    private TextView left_textview;
    private TextView middle_textview;
    private TextView right_textview;
    private ImageView right_imageview1;
    private ImageView right_imageview2;

    /** Finds the title bar in the activity's content. */
    public TitleBuilderView(Activity activity) {
        this(activity.getWindow().getDecorView());
    }

    /** Finds the title bar under a view, e.g. a fragment's root. */
    public TitleBuilderView(View view) {
        left_imageview = view.findViewById(R.id.title_left_imageview);
        left_textview = view.findViewById(R.id.title_left_textview);
        middle_textview = view.findViewById(R.id.title_middle_textview);
        right_textview = view.findViewById(R.id.title_right_textview);
        right_imageview1 = view.findViewById(R.id.title_right_imageview1);
        right_imageview2 = view.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    /** The listener goes on both the left image and the left text. */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        left_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        return this;
    }

    /** Takes a colour string such as "#ffffff". */
    public TitleBuilderView setMiddleTitleTextColor(String color) {
        middle_textview.setTextColor(Color.parseColor(color));
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        right_textview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes1(int resId) {
        right_imageview1.setImageResource(resId);
        right_imageview1.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage1Listener(View.OnClickListener listener) {
        right_imageview1.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        right_imageview2.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
