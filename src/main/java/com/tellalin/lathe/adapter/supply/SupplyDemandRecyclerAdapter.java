/*
 * Supplies SupplyDemandViewHolder rows for a list of SupplyDemandBean, inflating
 * item_layout_my_supply_demand1 for every view type; the list and context are handed to
 * BaseRecyclerViewAdapter.
 */
package com.tellalin.lathe.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;

import java.util.List;

public class SupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandViewHolder, SupplyDemandBean> {


    public SupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list) {
        super(context, list);
    }

    @Override
    public SupplyDemandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_layout_my_supply_demand1, viewGroup, false);

        return new SupplyDemandViewHolder(rootView) ;
    }
}
