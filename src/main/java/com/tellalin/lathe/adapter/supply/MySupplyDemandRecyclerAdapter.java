/*
 * Links the project's BaseRecyclerViewAdapter to MySupplyDemandViewHolder and inflates one row
 * layout for every view type. This class only creates holders and overrides no binding method.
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

public class MySupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<MySupplyDemandViewHolder, SupplyDemandBean> {

    public MySupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> datas) {
        super(context, datas);
    }

    @Override
    public MySupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row takes the list's layout params
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_my_supply_demand1, parent, false);
        return new MySupplyDemandViewHolder(view);
    }


}
