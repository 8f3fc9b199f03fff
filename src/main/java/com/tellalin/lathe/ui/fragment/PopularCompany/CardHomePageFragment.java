/*
 * Shows one company's business card. initBundle reads the userId from the arguments, then initView
 * requests the card detail for that user. A response with code "000" fills the name, company,
 * introduction, phone and district text views. The parsed response is kept in cardDetailBean so
 * that a tap on the phone text can dial the number. initBundle must run before initView, or the
 * request goes out with a null userId.
 */
package com.tellalin.lathe.ui.fragment.PopularCompany;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.PopularCompanyBean;
import com.tellalin.lathe.utlis.CallPhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CardHomePageFragment extends BaseFragment {

    @BindView(R.id.id_banner_view_shape)
    BannerView mBannerViewShape;
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.id_tv_company_details)
    TextView mTvCompanyDetails;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_company)
    TextView mTvCompany;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    private String userId;

    private PopularCompanyBean cardDetailBean;

    ArrayList<Object> integers = new ArrayList<>();

    public CardHomePageFragment() {
    }

    /**
     * Passes userId through the arguments Bundle rather than a field, so initBundle can read it
     * back after the system recreates the fragment through the empty constructor.
     */
    public CardHomePageFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card_home_page;
    }

    @Override
    protected void initView() {
        getBusinessCardDetails();
    }


    private void getBusinessCardDetails() {
        Map<String, String> pamaras = new HashMap<String, String>();
        pamaras.put("userId", userId);
        LogUtils.i(pamaras.toString());
        // The request is asynchronous, and errors are only logged, so the views keep their layout
        // text when the call fails.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail")).params(pamaras).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // cardDetailBean is replaced only by a response whose code is "000". onViewClicked
                // reads it from here.
                PopularCompanyBean bean = JSON.parseObject(response, PopularCompanyBean.class);
                if ("000".equals(bean.getCode())) {
                    cardDetailBean = bean;
                    setCardDetailView();
                }
            }
        });
    }

    private void setCardDetailView() {
        // mTvCompanyName and mTvCompany both show the same companyName value.
        PopularCompanyBean.DataDTO data = cardDetailBean.getData();
        mTvCompanyName.setText(data.getCompanyName());
        mTvCompany.setText(data.getCompanyName());
        mTvCompanyDetails.setText(data.getEnterpriseIntroduction());
        mTvName.setText(data.getName());
        mTvPhone.setText(data.getPhone());
        mTvDistrict.setText(data.getDistrict());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {
        // getArguments returns null when the fragment was built with the empty constructor and no
        // arguments were set, and this line then throws.
        userId = getArguments().getString("userId");
    }

    /**
     * The number dialled comes from the last parsed response, not from the text currently shown in
     * mTvPhone. A tap before a successful response does nothing.
     */
    @OnClick(R.id.id_tv_phone)
    public void onViewClicked() {
        if (cardDetailBean == null) return;
        CallPhoneUtils.DIALPhone(mActivity, cardDetailBean.getData().getPhone());
    }
}
