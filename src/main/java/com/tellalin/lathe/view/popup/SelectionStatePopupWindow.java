/*
 * Fills the list popup with three fixed state labels and maps the position of each tapped row to
 * the status value at the same index. NAMES and STATUS must therefore stay the same length and in
 * the same order.
 */
package com.tellalin.lathe.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * The state filter of the administration lists: 全部, 启用, 屏蔽. The listener gets the label and
 * its status value ("", "1", "0").
 */
public class SelectionStatePopupWindow extends BaseListPopupWindow {

    private static final String[] NAMES = {"全部", "启用", "屏蔽"};
    private static final String[] STATUS = {"", "1", "0"};

    private OnSelectionStatePopClickListener mListener;

    public SelectionStatePopupWindow(Activity activity, ImageView arrow) {
        super(activity, arrow);
        setNames(Arrays.asList(NAMES));
    }

    public void setSelectionStatePopClickListener(OnSelectionStatePopClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelected(int position, String name) {
        if (mListener != null) {
            // The position comes from the base class's indexOf on the row text, so tapping 启用 at
            // index 1 sends "1".
            mListener.OnSelectionStatePopClickListener(name, STATUS[position]);
        }
    }

    public interface OnSelectionStatePopClickListener {
        void OnSelectionStatePopClickListener(String state, String stateId);
    }
}
