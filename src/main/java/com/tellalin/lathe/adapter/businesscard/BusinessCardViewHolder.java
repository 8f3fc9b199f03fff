/*
 * Fills one business card row. The constructor looks up the row's views once, and setEntityView
 * writes the avatar and district. It then shows each optional text with its label only when the
 * matching field is non-empty, and hides it otherwise.
 */
package com.tellalin.lathe.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.businesscard.BusinessCardBean;

public class BusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {
    private TextView mTvName;
    private TextView mTvIdentity;
    private TextView mTvCompanyName;
    private TextView mTvSupply;
    private TextView mTvDemand;
    private ImageView mIvHeadPortrait;
    private TextView tv_address;
    private View ll_top;
    /**
     * Views are found once here and reused on every bind of a recycled row.
     */
    public BusinessCardViewHolder(View itemView) {
        super(itemView);

        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvCompanyName = itemView.findViewById(R.id.id_tv_company_name);
        mTvSupply = itemView.findViewById(R.id.id_tv_supply);
        mTvDemand = itemView.findViewById(R.id.id_tv_demand);
        tv_address = itemView.findViewById(R.id.tv_address);
        ll_top = itemView.findViewById(R.id.ll_top);
    }

    @Override
    public void setEntityView(BusinessCardBean entity) {

        // Avatar and district are always set, even when empty, so a recycled row does not show the
        // previous card's values.
        GlideUtils.loadImg(itemView.getContext(), entity.getAvatarUrl(), 15, mIvHeadPortrait);
        tv_address.setText(entity.getDistrict());
        // Each optional line is set and made visible together, because an earlier card with an
        // empty field may have hidden it in a recycled row. For example, a card with no name hides
        // the name line, and the next card with a name shows it again.
        if (StringUtils.isNotEmpty(entity.getName())) {
            mTvName.setText("联系人：" + entity.getName());
            mTvName.setVisibility(View.VISIBLE);
        } else {
            mTvName.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText("身份：" + entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(entity.getCompanyName())) {
            mTvCompanyName.setText(entity.getCompanyName());
            mTvCompanyName.setVisibility(View.VISIBLE);
        } else {
            mTvCompanyName.setVisibility(View.GONE);
        }

        // The main business goes into the supply line, under its own label.
        if (StringUtils.isNotEmpty(entity.getMainBusiness())) {
            mTvSupply.setText("【公司主营】：" + entity.getMainBusiness());
            mTvSupply.setVisibility(View.VISIBLE);
        } else {
            mTvSupply.setVisibility(View.GONE);
        }


    }
}
