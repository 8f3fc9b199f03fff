/*
 * Shows a full-width dialog at the bottom of the screen, built from a list of strings. setList and
 * setCallback must be called before the first show, because onCreate inflates one row per string.
 * Each row's click dismisses the dialog and passes that row's index to the callback. The cancel
 * row only dismisses.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalin.lathe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel row under it. A tap on a choice
 * closes the dialog and reports the choice's position.
 */
public class ListBottomDialog extends Dialog {

    private List<String> mList = new ArrayList<>();
    private Callback mCallback;

    public ListBottomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setList(List<String> list) {
        // null becomes an empty list, so onCreate then builds no rows and only the cancel row
        // shows.
        mList = list == null ? new ArrayList<>() : list;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_bottom_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout listLayout = findViewById(R.id.list_bottom_dialog_ll);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mList.size(); i++) {
            // The lambda can only capture a final local, so each row's listener keeps its own
            // index rather than the changing loop counter.
            final int position = i;
            // Inflated against listLayout with attachToRoot false, so the row gets layout params
            // from that parent; addView attaches it below.
            TextView item = (TextView) inflater.inflate(R.layout.item_list_bottom_dialog, listLayout, false);
            item.setText(mList.get(i));
            item.setOnClickListener(v -> {
                // The dismissal happens before the callback check, so a tap closes the dialog even
                // when no callback is set.
                dismiss();
                if (mCallback != null) {
                    mCallback.callback(position);
                }
            });
            listLayout.addView(item);
        }
        findViewById(R.id.list_bottom_dialog_cancel_tv).setOnClickListener(v -> dismiss());
    }

    public interface Callback {
        void callback(int position);
    }
}
