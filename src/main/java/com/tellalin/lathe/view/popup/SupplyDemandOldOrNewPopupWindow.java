package com.tellalin.lathe.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * The old/new degree filter of the supply and demand lists: 全部 then the degrees the release
 * screens offer. The listener gets the text.
 */
public class SupplyDemandOldOrNewPopupWindow extends BaseListPopupWindow {

    private static final String[] NAMES = {"全部", "全新", "9成新", "7/8成新", "5/7成新", "5成新以下", "不限"};

    private OnItemPopClickListener mListener;

    public SupplyDemandOldOrNewPopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        setNames(Arrays.asList(NAMES));
    }

    public void setOnItemPopClickListener(OnItemPopClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelected(int position, String name) {
        if (mListener != null) {
            mListener.OnItemPopClickListener(name);
        }
    }

    public interface OnItemPopClickListener {
        void OnItemPopClickListener(String text);
    }
}
