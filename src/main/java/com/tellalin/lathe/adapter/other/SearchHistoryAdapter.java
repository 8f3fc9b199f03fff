/*
 * Shows search history entries as text rows and reports taps to a single registered listener.
 * getView reuses rows through a ViewHolder in the tag and sets the entry's name. It then attaches
 * a click handler that passes the type and name of the entry at that position to
 * OnMyItemClickListener. Left gravity and text size 16 are applied only when a row is first
 * inflated, because recycled rows already carry them.
 */
package com.tellalin.lathe.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.other.HistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<HistoryBean> mSelectDatas;
    /**
     * May stay null. Taps are ignored until setOnMyItemClickListener is called.
     */
    OnMyItemClickListener onMyItemClickListener;

    // 接口
    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }

    // 设置接口监听的方法
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.onMyItemClickListener = listener;
    }

    public SearchHistoryAdapter(Context context, List<HistoryBean> histories) {
        this.mContext = context;
        this.mSelectDatas = histories;
    }

    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, this returns the HistoryBean itself. It throws for an index outside
        // the list.
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so no layout params from the list are applied to the
            // row's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            viewHolder = new ViewHolder();
            viewHolder.mSelectTv = convertView.findViewById(R.id.id_tv_name);
            viewHolder.mSelectTv.setGravity(Gravity.LEFT);
            viewHolder.mSelectTv.setTextSize(16);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // A new handler replaces the old one on every bind, so a recycled row reports the entry
        // now at its position.
        viewHolder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the rows were bound still receives
                // taps.
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType()
                            , mSelectDatas.get(position).getName());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mSelectTv;
    }
}
