/*
 * Binds SupplyDemandBean items to purchase-request rows through BaseQuickAdapter with a single
 * layout. convert fills in the title with a purchase prefix, the district as delivery address, the
 * update date and the category description. The top marker shows only for items flagged as top.
 * The constructor takes no data, so the list is supplied later through BaseQuickAdapter's own
 * methods.
 */
package com.tellalin.lathe.adapter.supply;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.utlis.DateUtils;

public class DemandRecyclerAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {


    public DemandRecyclerAdapter() {
        super(R.layout.item_layout_supply_demand);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDemandBean item) {
        TextView mTvTitle = helper.getView(R.id.id_tv_title);
        TextView mIvTop = helper.getView(R.id.id_iv_top);
        TextView mTvClassification = helper.getView(R.id.id_tv_classification);
        TextView mTvAddress = helper.getView(R.id.id_tv_address);
        TextView mTvTime = helper.getView(R.id.id_tv_time);

        mTvTitle.setText("【采购】" + item.getTitle());
        mTvAddress.setText("收货地址：" + item.getDistrict());
        // The pattern yyyy-MM-dd keeps only the day part of the update time.
        mTvTime.setText(DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd"));

        // Both branches set visibility because rows are recycled. Setting only VISIBLE would leave
        // the marker showing on later rows that are not top.
        if (item.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvClassification.setText("分类：" + item.getCategoryDesc());

    }
}
