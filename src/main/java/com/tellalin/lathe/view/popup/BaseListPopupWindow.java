package com.tellalin.lathe.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.user.IdentityListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of texts under a filter row. While it shows, the row's arrow points up. A tap on
 * a row calls onSelected; the host dismisses the popup itself.
 */
public abstract class BaseListPopupWindow extends PopupWindow {

    protected final Activity mActivity;
    private final ImageView mArrow;
    private final List<String> mNames = new ArrayList<>();
    private final IdentityListAdapter mAdapter;

    public BaseListPopupWindow(Activity activity, ImageView arrow) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_select_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mArrow = arrow;
        ListView listView = getContentView().findViewById(R.id.popup_select_list_lv);
        mAdapter = new IdentityListAdapter(activity, mNames);
        mAdapter.setOnMyItemClickListener(item -> onSelected(mNames.indexOf(item), item));
        listView.setAdapter(mAdapter);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            if (mArrow != null) {
                mArrow.setRotation(0);
            }
        });
    }

    /** Replaces the rows. */
    protected void setNames(List<String> names) {
        mNames.clear();
        mNames.addAll(names);
        mAdapter.notifyDataSetChanged();
    }

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        if (mArrow != null) {
            mArrow.setRotation(180);
        }
    }

    /** Called with the row's position and text. */
    protected abstract void onSelected(int position, String name);
}
