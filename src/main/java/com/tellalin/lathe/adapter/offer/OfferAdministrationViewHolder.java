/*
 * Binds an OfferBean into a row showing its title, its update time as a yyyy-MM-dd date, and a
 * status icon. A date that falls today is drawn red, others gray9.
 */
package com.tellalin.lathe.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.utlis.DateUtils;

import java.util.Date;

public class OfferAdministrationViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle;
    private ImageView mIvState;
    private TextView mTvTime;

    public OfferAdministrationViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mIvState = itemView.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        // getUpdateTime serves as epoch milliseconds here and in the Date built below.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(),"yyyy-MM-dd"));

        if(DateUtils.isToday(new Date(entity.getUpdateTime()))){
            mTvTime.setTextColor(this.itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else {
            mTvTime.setTextColor(this.itemView.getContext().getResources().getColor(R.color.gray9));
        }

        // Only status 1 gets icon_start_up; 0 or any other value gets icon_shield. Both branches
        // load an image, so a recycled row never keeps the old icon.
        if(entity.getStatus()==1){
            ImageLoaderManager.loadImage(this.itemView.getContext(),R.mipmap.icon_start_up,mIvState);
        }else {
            ImageLoaderManager.loadImage(this.itemView.getContext(),R.mipmap.icon_shield,mIvState);
        }

    }
}
