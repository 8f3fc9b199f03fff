/*
 * Backs a popup list of plain strings. getView shows each string in a row, and a click on the
 * row's layout passes that string to the registered OnMyItemClickListener. Rows are recycled
 * through a ViewHolder kept in the view's tag. The listener can be set at any time, because it is
 * read only when a click happens.
 */
package com.tellalin.lathe.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.lathe.R;

import java.util.List;

/**
 * 身份的选择列表
 */
public class IdentityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mSelectDatas;


    public IdentityListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mSelectDatas = list;
    }


    @Override
    public int getCount() {
        // A null list is reported as empty, so the widget draws no rows instead of failing.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its views are cached in the tag; a recycled row reuses that
        // cache.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position));
        // The click listener is replaced on every bind because a recycled row may now stand for a
        // different position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        RelativeLayout layout;
        TextView mSelectTv;

    }

    //创建item点击事件接口
    OnMyItemClickListener onMyItemClickListener;

    public interface OnMyItemClickListener {   //创建接口
        void OnMyItemClickListener(String item);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }
}
