/*
 * Serves a list of ManyClass items to a ListView, one text row each, drawing the item whose
 * isShow() is true in the primary colour on the page background and every other item in dark grey
 * on white. Rows are recycled with the view holder pattern: the TextView is stored as the row's
 * tag on first inflate and read back on reuse. The pick lives in the items' isShow flags, so
 * showing a new pick needs those flags changed and the adapter notified.
 */
package com.tellalin.lathe.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.classification.ManyClass;

import java.util.ArrayList;

/**
 * One level of a category picker (a ListView): each row shows a name, the picked row in the
 * primary colour. Taps are left to the ListView's item click listener.
 */
public class ManyClassDialogAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ManyClass> mDatas;

    public ManyClassDialogAdapter(Context context, ArrayList<ManyClass> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows rather than failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameTv;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview, parent, false);
            nameTv = convertView.findViewById(R.id.id_tv_name);
            // Keeping the TextView as the tag spares a findViewById on every reuse of this row.
            convertView.setTag(nameTv);
        } else {
            nameTv = (TextView) convertView.getTag();
        }
        ManyClass item = mDatas.get(position);
        nameTv.setText(item.getName());
        // Text and background colours are set on every bind, because a recycled row may still
        // carry the picked look of another item.
        nameTv.setTextColor(item.isShow() ? ContextCompat.getColor(mContext, R.color.colorPrimary) : 0xFF333333);
        convertView.setBackgroundColor(item.isShow() ? ContextCompat.getColor(mContext, R.color.bg_page) : Color.WHITE);
        return convertView;
    }
}
