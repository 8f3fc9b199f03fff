package com.tellalin.lathe.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.mine.OrderBean;

/**
 * An order per row (MyOrderActivity1): the membership bought, the order number, the amount paid
 * and btn_ok, which confirms the order until it is confirmed.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        holder.setText(R.id.tv_order_vip_type, StringUtils.isEmpty(item.getMemberTypeDesc()) ? item.getMemberFuseName() : item.getMemberTypeDesc())
                .setText(R.id.tv_order_no, "订单号：" + item.getOrderNo())
                .setText(R.id.tv_order_price, "¥" + item.getPaidPrice())
                .setText(R.id.btn_ok, item.isConfirm() ? "已确认" : "确认订单")
                .setEnabled(R.id.btn_ok, !item.isConfirm());
    }
}
