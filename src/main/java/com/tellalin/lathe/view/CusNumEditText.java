/*
 * Inflates an edit box and a counter label into a vertical layout and keeps the label in step with
 * the text after each edit and after setMaxLength.
 */
package com.tellalin.lathe.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalin.lathe.R;

/**
 * A multi-line text box with a counter under it. setMaxLength limits the text and makes the counter
 * show "n/max".
 */
public class CusNumEditText extends LinearLayout {

    private EditText mEdText;
    private TextView mTvNum;
    /**
     * Stays 0 until setMaxLength is called; 0 or less means no limit is shown.
     */
    private int maxLength;

    public CusNumEditText(Context context) {
        this(context, null);
    }

    public CusNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_cus_num_edit_text, this, true);
        mEdText = findViewById(R.id.cus_num_edit_et);
        mTvNum = findViewById(R.id.cus_num_edit_num_tv);
        mEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showNum();
            }
        });
        // Shows the count once at start, so the label reads "0" before any typing.
        showNum();
    }

    public EditText getmEdText() {
        return mEdText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // setFilters replaces any filters the edit box already had, and the length limit applies
        // only to later edits.
        mEdText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        showNum();
    }

    private void showNum() {
        int n = mEdText.getText().length();
        // For example, 12 characters with a limit of 200 show "12/200"; without a limit the label
        // shows just "12".
        mTvNum.setText(maxLength > 0 ? n + "/" + maxLength : String.valueOf(n));
    }
}
