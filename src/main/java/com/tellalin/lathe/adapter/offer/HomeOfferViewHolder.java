/*
 * Binds only an OfferBean's title into the row's title text view; nothing else in the row is
 * touched by a bind.
 */
package com.tellalin.lathe.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.OfferBean;

public class HomeOfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle;

    public HomeOfferViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
    }
    
}
