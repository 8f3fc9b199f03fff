/*
 * Shows one business card, filled from the CardDetailBean.DataBean passed to the constructor.
 * initView binds the annotated fields against the inflated view and sets that view as content. It
 * then fills the avatar, phone, name, type, address, company, supply and demand, hiding the phone,
 * supply and demand views when their data is empty. The dialog closes on an outside touch, the
 * back key or the close icon. Tapping the visible phone number hands it to the dialer utility.
 */
package com.tellalin.lathe.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;

public class BusinessCardDetailDialog extends Dialog {

    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.id_tv_user_type)
    TextView idTvUserType;
    @BindView(R.id.id_tv_supply)
    TextView idTvSupply;
    @BindView(R.id.id_tv_demand)
    TextView idTvDemand;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.id_iv_head_portrait)
    ImageView idIvHeadPortrait;

    @BindView(R.id.iv_close )
    ImageView ivClose;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    public BusinessCardDetailDialog(Context context, CardDetailBean.DataBean entity) {
        super(context, R.style.CustomDialog);
        initView(context,entity);
    }

    private void initView(Context context, CardDetailBean.DataBean entity) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_business_card, null);
        // Binding must happen before any field below is read; it looks views up in the inflated
        // view, so it works even before setContentView.
        ButterKnife.bind(this,view);

        setContentView(view);

        // With no avatar URL the app logo resource is loaded instead, using the same rounding
        // argument.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl()))
            ImageLoaderManager.loadRoundImage(context, entity.getAvatarUrl(), idIvHeadPortrait, 200);
        else
            ImageLoaderManager.loadRoundImage(context, R.mipmap.icon_logo, idIvHeadPortrait, 200);
        if (StringUtil.isEmpty(entity.getPhone())) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(entity.getPhone());
        }
        // Registered even when the phone view is GONE; a gone view receives no taps, so the dialer
        // only opens for a non-empty number.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhoneUtils.DIALPhone(context, entity.getPhone());
            }
        });

        // Concatenating with an empty string turns a null name or user type into the text "null"
        // instead of throwing.
        idTvName.setText(entity.getName() + "");
        idTvUserType.setText(entity.getUserType() + "");
        tvAddress.setText(entity.getDistrict());
        tvCompanyName.setText(entity.getCompanyName());

        if (StringUtils.isNotEmpty(entity.getSupplyInfo())) {
            idTvSupply.setText(entity.getSupplyInfo());
            // The selected state is what lets a TextView scroll as a marquee when its layout
            // enables one.
            idTvSupply.setSelected(true);
        }else
            idTvSupply.setVisibility(View.GONE);

        if (StringUtils.isNotEmpty(entity.getDemandInfo())) {
            idTvDemand.setText(entity.getDemandInfo());
            idTvDemand.setSelected(true);
        } else
            idTvDemand.setVisibility(View.GONE);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }
}
