/*
 * Binds DemandInformationBean rows into item_demand_information through BaseQuickAdapter: the
 * layout id goes to the super constructor, and convert writes the label into id_tv_name and the
 * value into id_tv_content.
 */
package com.tellalin.lathe.adapter.supply;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.DemandInformationBean;

/**
 * The label/value information rows of the supply and demand detail screens.
 */
public class DemandDetailsAdapter extends BaseQuickAdapter<DemandInformationBean, BaseViewHolder> {

    public DemandDetailsAdapter() {
        super(R.layout.item_demand_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandInformationBean item) {
        helper.setText(R.id.id_tv_name, item.getName());
        helper.setText(R.id.id_tv_content, item.getContent());
    }
}
