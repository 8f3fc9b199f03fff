/*
 * Fills the list popup with three fixed type labels and maps the position of a tapped row to the
 * supplyType value at the same index. NAMES and TYPES must therefore stay aligned.
 */
package com.tellalin.lathe.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * The type filter of the supply/demand administration list: 全部, 供应, 求购. The listener gets the
 * label and its supplyType ("", "2", "4").
 */
public class SupplyDemandTypePopupWindow extends BaseListPopupWindow {

    private static final String[] NAMES = {"全部", "供应", "求购"};
    private static final String[] TYPES = {"", "2", "4"};

    private OnSupplySeekPopClickListener mListener;

    public SupplyDemandTypePopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        setNames(Arrays.asList(NAMES));
    }

    public void setSupplySeekPopClickListener(OnSupplySeekPopClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelected(int position, String name) {
        if (mListener != null) {
            // The position comes from the base class's indexOf on the row text, so tapping 求购 at
            // index 2 sends "4".
            mListener.OnSupplySeekPopClickListener(name, TYPES[position]);
        }
    }

    public interface OnSupplySeekPopClickListener {
        void OnSupplySeekPopClickListener(String seekType, String seekTypeID);
    }
}
