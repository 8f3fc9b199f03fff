/*
 * Binds an OfferBean into a title and a date view, with a left icon on the title chosen by the
 * type string given at construction. For the one fixed type string the icon marks items created
 * today; for any other type it follows the price status. The date is shown as yyyy-MM-dd, red when
 * created today and gray6 otherwise.
 */
package com.tellalin.lathe.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.utlis.DateUtils;

import java.util.Date;

public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle;
    private TextView mTvTime;
    /**
     * Fixed per holder and must be non-null, since setEntityView calls equals on it.
     */
    private String type;

    public OfferViewHolder(View itemView,String type) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        this.type = type;
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        if(type.equals("每日动态")){
            if(DateUtils.isToday(new Date(entity.getCreateTime()))){
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.new_day, 0, 0, 0);
            }else {
                // Passing zeros clears the drawable, which is needed because the holder may still
                // show a previous row's icon.
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }else {
            // Only "1" and "-1" set a label; any other value clears it.
            if(StringUtils.isNotEmpty(entity.getPriceStatus())){
                // A status of "-1", for example, fails this test and picks label_die on the next
                // one.
                if(entity.getPriceStatus().equals("1")){
                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.label_zhang, 0, 0, 0);
                }else if(entity.getPriceStatus().equals("-1")){
                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.label_die, 0, 0, 0);
                }else {
                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }else {
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(),"yyyy-MM-dd"));
        if(DateUtils.isToday(new Date(entity.getCreateTime()))){
            mTvTime.setTextColor(this.itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else {
            mTvTime.setTextColor(this.itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }
}
