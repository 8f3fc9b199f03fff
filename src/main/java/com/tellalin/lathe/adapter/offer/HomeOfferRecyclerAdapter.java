/*
 * Supplies OfferBean rows by inflating item_layout_home_offer and wrapping it in OfferViewHolder1,
 * which binds the title and the creation date with a red highlight for today.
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

public class HomeOfferRecyclerAdapter extends BaseRecyclerViewAdapter<OfferViewHolder1,OfferBean> {
    public HomeOfferRecyclerAdapter(Context context, List<OfferBean> data) {
        super(context,data);
    }

    @NonNull
    @Override
    public OfferViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout and holder class.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_offer,viewGroup,false);
        return new OfferViewHolder1(view);
    }

}
