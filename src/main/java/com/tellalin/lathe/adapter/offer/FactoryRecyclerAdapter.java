/*
 * Supplies FactoryBean rows: the context and data go to the base adapter, and each new holder is a
 * FactoryViewHolder wrapped around an inflated item_layout_factory row.
 */
package com.tellalin.lathe.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.offer.FactoryBean;

import java.util.List;

public class FactoryRecyclerAdapter extends BaseRecyclerViewAdapter<FactoryViewHolder,FactoryBean> {
    public FactoryRecyclerAdapter(Context context, List<FactoryBean> data) {
        super(context,data);
    }

    @NonNull
    @Override
    public FactoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with false sizes the row by the list's layout params and leaves
        // attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_factory,viewGroup,false);
        return new FactoryViewHolder(view);
    }
}
