/*
 * Backs a popup list of identities from PerfectInfoModel.DataBean, showing each entry's identity
 * name and reporting clicks by position rather than by item. notifyAdapter swaps in a new list and
 * redraws, so a caller that keeps the position must read it against the list that was current at
 * click time. Rows are recycled through a ViewHolder stored in each view's tag.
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
import com.tellalin.lathe.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  弹出的个人身份
 *  */
public class PopIdentityAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is replaced by whatever the constructor receives, which may be null; getCount
     * treats null as zero rows.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<>();

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> list) {
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            holder.NameTV = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the identity name is shown; the bean's other fields are not used for display.
        holder.NameTV.setText(mDatas.get(position).getIdentityName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is redrawn before the listener runs, and then the click is forwarded
                // with the row's position.
                notifyDataSetChanged();
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        RelativeLayout layout;
        TextView NameTV;

    }

    /**
     * The given list reference is stored as is, and the whole list is redrawn.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> list) {
        this.mDatas = list;
        this.notifyDataSetChanged();
    }


    //创建item点击事件接口
    OnMyItemClickListener onMyItemClickListener;

    public interface OnMyItemClickListener {   //创建接口
        void OnMyItemClickListener(int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }
}
