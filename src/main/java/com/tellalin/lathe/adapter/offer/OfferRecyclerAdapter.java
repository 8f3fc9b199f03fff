/*
 * Binds OfferBean rows through the quick-adapter base class, which inflates item_layout_offer for
 * each holder and calls convert with the item. Rows created today show the new marker and a red
 * date; older rows hide the marker and use gray6.
 */
package com.tellalin.lathe.adapter.offer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.utlis.DateUtils;

import java.util.Date;

public class OfferRecyclerAdapter extends BaseQuickAdapter<OfferBean,BaseViewHolder> {
    public OfferRecyclerAdapter() {
        super(R.layout.item_layout_offer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OfferBean item) {
        TextView mTvTitle = helper.getView(R.id.id_tv_title);
        TextView mTvTime = helper.getView(R.id.id_tv_time);
        View iv_new = helper.getView(R.id.iv_new);

        mTvTitle.setText(item.getTitle());
        mTvTime.setText(DateUtils.convertToString(item.getCreateTime(),"yyyy-MM-dd"));
        if(DateUtils.isToday(new Date(item.getCreateTime()))){
            iv_new.setVisibility(View.VISIBLE);
            mTvTime.setTextColor(getContext().getResources().getColor(R.color.red_ec1010));
        }else {
            iv_new.setVisibility(View.GONE);
            mTvTime.setTextColor(getContext().getResources().getColor(R.color.gray6));
        }
    }

    // every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only within one view type, so a holder is reused only at its
        // own position and rows never share recycled views.
        return position;
    }



}
