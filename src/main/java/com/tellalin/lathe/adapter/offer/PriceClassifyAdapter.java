package com.tellalin.lathe.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.classification.AllClassificationContentBean;

import java.util.List;

/**
 * The offer categories as tabs of a GridView; the selected one is shown in red. It reads the
 * caller's list, so the caller only notifies after changing it.
 */
public class PriceClassifyAdapter extends BaseAdapter {
    private Context mContext;
    private List<AllClassificationContentBean> list;
    private int pos;

    public PriceClassifyAdapter(Context context, List<AllClassificationContentBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_price_classify, parent, false));
        view.setText(list.get(position).getCategoryName());
        view.setTextColor(mContext.getResources().getColor(pos == position ? R.color.colorRed : R.color.gray6));
        return view;
    }

    /**
     * Only stores the index; notifyDataSetChanged repaints the tabs.
     */
    public void setSelectedPosition(int position) {
        pos = position;
    }

    public int getSelectedPosition() {
        return pos;
    }
}
