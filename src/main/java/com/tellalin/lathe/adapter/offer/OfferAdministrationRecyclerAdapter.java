/*
 * Supplies OfferBean rows by inflating item_layout_offer_administration and wrapping each in an
 * OfferAdministrationViewHolder, which shows title, update date and a status icon.
 */
package com.tellalin.lathe.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.OfferBean;

import java.util.List;

public class OfferAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<OfferAdministrationViewHolder,OfferBean> {
    public OfferAdministrationRecyclerAdapter(Context context, List<OfferBean> data) {
        super(context,data);
    }

    @NonNull
    @Override
    public OfferAdministrationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is unused, so all rows share one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer_administration,viewGroup,false);
        return new OfferAdministrationViewHolder(view);
    }
}
