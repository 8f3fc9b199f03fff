/*
 * Binds SupplyDemandBean items to the same row layout as DemandRecyclerAdapter, with the same
 * field formatting, but takes its first list in the constructor. setNewInstance hands that list to
 * BaseQuickAdapter, which then calls convert for each row it shows.
 */
package com.tellalin.lathe.adapter.supply;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.utlis.DateUtils;

import java.util.List;

public class HomeDemandAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public HomeDemandAdapter(List<SupplyDemandBean> data) {
        super(R.layout.item_layout_supply_demand);
        setNewInstance(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDemandBean item) {
        TextView mTvTitle = helper.getView(R.id.id_tv_title);
        // The top marker is looked up as a TextView, and only its visibility changes here.
        TextView mIvTop = helper.getView(R.id.id_iv_top);
        TextView mTvClassification = helper.getView(R.id.id_tv_classification);
        TextView mTvAddress = helper.getView(R.id.id_tv_address);
        TextView mTvTime = helper.getView(R.id.id_tv_time);

        mTvTitle.setText("【采购】" + item.getTitle());
        mTvAddress.setText("收货地址：" + item.getDistrict());
        // Only the day part of the update time is shown, so two updates on the same day look
        // identical.
        mTvTime.setText(DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd"));

        // Both states are set because rows are reused across items.
        if (item.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvClassification.setText("分类：" + item.getCategoryDesc());

    }
}
