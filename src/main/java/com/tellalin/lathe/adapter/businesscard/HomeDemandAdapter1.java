/*
 * Lists purchase requests: each row shows a labelled title, delivery district, update date and
 * category, with a top marker only for items flagged as top.
 */
package com.tellalin.lathe.adapter.businesscard;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.utlis.DateUtils;

public class HomeDemandAdapter1 extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public HomeDemandAdapter1() {
        super(R.layout.item_layout_supply_demand);
    }


    @Override
    protected void convert(BaseViewHolder holder, SupplyDemandBean item) {
        TextView tvTitle = holder.getView(R.id.id_tv_title);
        TextView tvTop = holder.getView(R.id.id_iv_top);
        TextView tvCategory = holder.getView(R.id.id_tv_classification);
        TextView tvAddress = holder.getView(R.id.id_tv_address);
        TextView tvTime = holder.getView(R.id.id_tv_time);

        tvTitle.setText("【采购】" + item.getTitle());
        tvAddress.setText("收货地址：" + item.getDistrict());
        // The update time is formatted to year, month and day only, so the time of day is not
        // shown.
        tvTime.setText(DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd"));
        // Visibility is set in both branches so a recycled row does not keep the marker of an
        // earlier top item.
        if (item.isTop()) {
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }
        tvCategory.setText("分类：" + item.getCategoryDesc());

    }
}
