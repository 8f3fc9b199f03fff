/*
 * Shows business cards in a list, inflating item_layout_business_card for each row and wrapping it
 * in a BusinessCardViewHolder; filling the row from an entity is left to the base adapter and the
 * holder.
 */
package com.tellalin.lathe.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.businesscard.BusinessCardBean;

import java.util.List;

public class BusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessCardViewHolder, BusinessCardBean> {
    public BusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> entityList) {
        super(context, entityList);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_business_card, parent, false);
        return new BusinessCardViewHolder(itemView);
    }
}
