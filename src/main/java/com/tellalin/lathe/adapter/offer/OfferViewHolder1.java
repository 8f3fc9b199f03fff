/*
 * Binds an OfferBean's title and its creation time, formatted yyyy-MM-dd, into two text views;
 * HomeOfferRecyclerAdapter creates this holder.
 */
package com.tellalin.lathe.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.utlis.DateUtils;

import java.util.Date;

public class OfferViewHolder1 extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle;
    private TextView mTvTime;


    public OfferViewHolder1(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(),"yyyy-MM-dd"));
        // getCreateTime is taken as epoch milliseconds for the Date; a date that is today is drawn
        // red_ec1010 and any other gray6, and both branches set a colour so recycled rows are
        // reset.
        if(DateUtils.isToday(new Date(entity.getCreateTime()))){
            mTvTime.setTextColor(this.itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else {
            mTvTime.setTextColor(this.itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }
}
