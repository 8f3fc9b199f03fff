/*
 * Lists a fixed set of five report reasons and marks one of them as selected. getView builds a new
 * row on every call and shows the reason text. It also stores that text as the row's tag, so code
 * holding the row can read the reason with getTag. The row whose index equals the stored position
 * gets the blue icon, and every other row gets the white icon.
 */
package com.tellalin.lathe.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.lathe.R;

public class CircleReportAdapter extends BaseAdapter {
    public String[] mReportContent = new String[]{"色情", "谣言", "恶意营销", "侮辱诋毁", "其他"};
    private Context mContext;
    /**
     * The selected index starts at 0, so the first reason shows as selected until
     * setSelectedPosition is called.
     */
    private int pos;

    public CircleReportAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list, null);
        TextView titleTv = view.findViewById(R.id.report_list_item_titile_tv);
        ImageView titleIm = view.findViewById(R.id.report_list_item_titile_iv);
        titleTv.setText(mReportContent[position]);
        view.setTag(mReportContent[position]);
        if (pos == position) {
            titleIm.setBackgroundResource(R.mipmap.icon_report_blue);
        } else {
            titleIm.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return view;
    }

    /**
     * Only stores the index. The new icons appear on the next getView pass, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        pos = position;
    }

}
