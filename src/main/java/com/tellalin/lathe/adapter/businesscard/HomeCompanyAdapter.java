/*
 * Lists companies on the home screen. Each row gets the factory logo, district, company name and
 * main business, plus a recommended badge shown only for companies marked as top.
 */
package com.tellalin.lathe.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.businesscard.BusinessCardBean;

public class HomeCompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.item_home_company);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCardBean item) {
        ImageView ivImage = holder.getView(R.id.iv_img);
        TextView tvCompanyName = holder.getView(R.id.id_tv_company_name);
        TextView tvAddress = holder.getView(R.id.tvAddress);
        TextView tvHomeInfo = holder.getView(R.id.id_tv_supply_info);

        // All row views are overwritten on each bind, so recycled rows keep nothing from earlier
        // items.
        GlideUtils.loadImg(getContext(), item.getFactoryLogo(), 10, ivImage);
        tvAddress.setText(item.getDistrict());
        tvCompanyName.setText(item.getCompanyName());
        tvHomeInfo.setText("主营：" + item.getMainBusiness());
        //================推荐=========================
        TextView tvTop = holder.getView(R.id.tvTop);
        // The badge is shown or hidden explicitly in both cases, since a recycled row may still
        // show it from a top company.
        if (item.getManufactorTop())
            tvTop.setVisibility(View.VISIBLE);
        else
            tvTop.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
