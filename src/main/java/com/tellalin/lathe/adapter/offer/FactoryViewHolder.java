/*
 * Shows one company row and lets the user ask for its deletion. setEntityView fills four labelled
 * text views and stores the bound FactoryBean. A click on the delete view opens a confirm dialog,
 * and its yes button posts a FactoryBus carrying that stored bean on the default EventBus. The
 * stored bean is state shared between binding and clicking, so a click acts on whatever item was
 * bound last.
 */
package com.tellalin.lathe.adapter.offer;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.R;
import com.tellalin.lathe.bus.FactoryBus;
import com.tellalin.lathe.entity.offer.FactoryBean;

import org.greenrobot.eventbus.EventBus;

public class FactoryViewHolder extends BaseRecyclerViewHolder<FactoryBean>implements View.OnClickListener{
    private TextView mTvDelete;
    /**
     * Set on each bind and read later by the dialog's yes handler; it stays null until the first
     * bind.
     */
    private FactoryBean entity;
    private TextView mTvCorporateName;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvDistrict;


    public FactoryViewHolder(View itemView) {
        super(itemView);
        mTvCorporateName = itemView.findViewById(R.id.id_tv_corporate_name);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvPhone = itemView.findViewById(R.id.id_tv_phone);
        mTvDistrict = itemView.findViewById(R.id.id_tv_district);
        mTvDelete = itemView.findViewById(R.id.id_tv_delete);

        if(mTvDelete!=null){
            mTvDelete.setOnClickListener(this);
        }

    }

    @Override
    public void setEntityView(FactoryBean entity) {
        this.entity = entity;
        mTvCorporateName.setText("企业名称："+entity.getCorporateName());
        mTvName.setText("联系人："+entity.getName());
        mTvPhone.setText("电话："+entity.getPhone());
        mTvDistrict.setText("地址："+entity.getDistrict());

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous row's state.
        if(entity.isShow()){
            mTvDelete.setVisibility(View.VISIBLE);
        }else {
            mTvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        GeneralDialog dialog = new GeneralDialog(itemView.getContext(), android.R.style.Theme_InputMethod);
        dialog.setContentTxt("是否删除企业信息");
        dialog.setYesTxt("确定");
        dialog.setCureTxt("取消");
        // The prompt is dismissed first; the holder itself removes nothing and only announces the
        // bean to EventBus subscribers.
        dialog.setOnSureButtonClickListener(dialog1 -> {
            dialog1.dismiss();
            EventBus.getDefault().post(new FactoryBus(entity));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();

    }
}
