package com.tellalin.lathe.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.mine.DiscountBean;

/**
 * A coupon per row (MyDiscountListActivity): its amount and the threshold it is usable from.
 */
public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public DiscountAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountBean item) {
        holder.setText(R.id.tv_discount_amount, "¥" + item.getAmountOfMoney())
                .setText(R.id.tv_discount_threshold, "满" + item.getUseThreshold() + "元可用");
    }
}
