/*
 * Shows one supply or purchase listing fetched by the "supplyId" intent extra, and lets the viewer
 * collect, share or report it, call or reveal the contact, or, if they posted it, edit or delete
 * it. initView reads the id and calls loadData. On success, loadData stores the response in
 * entity, builds the media banner from split and hands off to setSupplyDemandDetails, which fills
 * the rows, picks the owner or visitor buttons and may fetch recommendations. Most later actions
 * read entity, so they depend on a successful load. Server calls go through OkHttp, and a response
 * code of "000" is treated as success. A SupplyDemandRefreshBus event reruns loadData.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.ActiveBannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.supply.DemandDetailsAdapter;
import com.tellalin.lathe.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.DemandInformationBean;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.lathe.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.utlis.CallPhoneUtils;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.utlis.SetViewPermissionDialogUtils;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供求详情
 */
public class SupplyDemandDetailsActivity extends MyBaseActivity {

    @BindView(R.id.ivShouCang)
    ImageView ivShouCang;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mTvMoreCollection)
    TextView mTvMoreCollection;
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupply;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_iv_shelter_contact)
    View mIvShelterContact;
    @BindView(R.id.id_ll_detail_bottom_supply_demand)
    LinearLayout mLlDetailBottomSupplyDemand;
    @BindView(R.id.id_ll_no_mine)
    LinearLayout id_ll_no_mine;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout mLlSupplyDemandRecommendation;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;

    /**
     * Adapter for the label and content rows built in setSupplyDemandDetails; initView attaches it
     * to mRecyclerView.
     */
    private DemandDetailsAdapter mAdapter;
    /**
     * Listing id sent to the detail, collect and report endpoints. initView replaces the empty
     * default with whatever the "supplyId" extra holds.
     */
    String supplyId = "";
    /**
     * Detail payload from the last successful loadData, and null until then. This is why share,
     * the collect button and the contact reveal check it before use.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Banner media URLs split from the comma-joined pic string, with the video URL first when
     * there is one. setBannerAdapter and the banner click handler both read it, so preview
     * positions match banner positions.
     */
    private Object[] split;
    /**
     * Built over supplyBeanList, so refilling that list in place and notifying the adapter updates
     * the recommendations.
     */
    MySupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    List<SupplyDemandBean> supplyBeanList = new ArrayList<>();
    /**
     * Reused between loads and cleared before each fill.
     */
    private List<DemandInformationBean> informationBeans =new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_details;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Vertical list for recommendations. With nested scrolling off and auto-measure on, it
        // takes its full content height instead of scrolling by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSupply.setHasFixedSize(true);
        mRecyclerViewSupply.setNestedScrollingEnabled(false);
        mRecyclerViewSupply.setFocusable(false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerViewSupply.setLayoutManager(linearLayoutManager);

        mAdapter = new DemandDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // The detail request is keyed by supplyId, so it must be read before loadData runs.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    private void loadData(){
        Map<String, String> filters = new HashMap<>();
        filters.put("supplyId", supplyId);
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // A viewer with no saved token gets no Authorization header, so the detail can load before
        // login. The buttons check login separately.
        if (StringUtils.isNotEmpty(token))
            getBuilder.addHeader("Authorization", "bearer" + token);
        getBuilder.params(filters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        SupplyDemandDetailsBean demandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        // Only "000" counts as success. Any other code shows the server message
                        // and leaves the screen as it was.
                        if ("000".equals(demandDetailsBean.getCode())) {
                            entity = demandDetailsBean.getData();
                            String pic = entity.getPic();

                            String videoUrl = entity.getVideoUrl();
                            // Hidden by default; setBannerAdapter shows it again only when there
                            // is at least one item.
                            mBannerViewSupply.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                // the video goes first in the banner
                                pic = videoUrl + "," + pic;
                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }
                            if (StringUtils.isNotEmpty(pic)) {
                                split = pic.split(",");
                                setBannerAdapter();
                            }

                            // Each load covers the contact block again. The phone appears only
                            // after a tap on the cover and a successful getShelterContact.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            setSupplyDemandDetails();
                        } else {
                            ToastUtil.showShort(mActivity, demandDetailsBean.getMessage());
                        }
                    }
                });
    }

    private void setSupplyDemandDetails(){
        // Type "2" gets the supply labels; any other value falls to the purchase labels. share and
        // the recommendation click use the same rule.
        if ("2".equals(entity.getSupplyType())) {
            tvTitle.setText("供应详情");
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvAddress.setText("供应地址：" + entity.getDistrict());
        } else {
            tvTitle.setText("采购详情");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("采购地址：" + entity.getDistrict());
        }

        // The update time is shown as a date only, with no time of day.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));

        // Cleared first, so a reload from the refresh event does not append a second set of rows.
        informationBeans.clear();
        // Each optional attribute adds a row only when it is non-empty. The screen therefore shows
        // zero to eight rows, in the order of these checks.
        if (StringUtils.isNotEmpty(entity.getCategoryDesc())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("机       型：");
            demandInformationBean.setContent(entity.getCategoryDesc());
            informationBeans.add(demandInformationBean);

        }
        if (StringUtils.isNotEmpty(entity.getBrandModel())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("品       牌：");
            demandInformationBean.setContent(entity.getBrandModel());
            informationBeans.add(demandInformationBean);

        }
        if (StringUtils.isNotEmpty(entity.getModelNumber())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("型       号：");
            demandInformationBean.setContent(entity.getModelNumber());
            informationBeans.add(demandInformationBean);

        }
        if (StringUtils.isNotEmpty(entity.getOldNewDegree())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("设备成色：");
            demandInformationBean.setContent(entity.getOldNewDegree());
            informationBeans.add(demandInformationBean);

        }

        // Example: count "5" with unit "sets" shows "5sets", and count "5" with no unit shows "5".
        // A unit with no count adds no row.
        if (StringUtils.isNotEmpty(entity.getCount()) && StringUtils.isNotEmpty(entity.getUnit())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("数      量：");
            demandInformationBean.setContent(entity.getCount() + entity.getUnit());
            informationBeans.add(demandInformationBean);

        } else if (StringUtils.isNotEmpty(entity.getCount()) && StringUtils.isEmpty(entity.getUnit())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("数      量：");
            demandInformationBean.setContent(entity.getCount());
            informationBeans.add(demandInformationBean);
        }
        if (StringUtils.isNotEmpty(entity.getControl())) {            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("控制形式：");
            demandInformationBean.setContent(entity.getControl());
            informationBeans.add(demandInformationBean);
        }
        if (StringUtils.isNotEmpty(entity.getLayoutForm())) {
            DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("布局形式：");
            demandInformationBean.setContent(entity.getLayoutForm());
            informationBeans.add(demandInformationBean);

        }
        if (StringUtils.isNotEmpty(entity.getRemark())) {   DemandInformationBean demandInformationBean=new DemandInformationBean();
            demandInformationBean.setName("其他要求：");
            demandInformationBean.setContent(entity.getRemark());
            informationBeans.add(demandInformationBean);

        }
        mAdapter.setList(informationBeans);

        // The phone shown here is whatever the detail response carries. getShelterContact later
        // overwrites both this text and entity's phone.
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // Compares the poster's id with the "userId" saved in SharedPreferences. The owner gets
        // the edit and delete bar. Others get the collect button, whose icon and text follow
        // entity.isCollect().
        if (entity.getUserId().equals(SPUtils.get(mActivity, "userId", ""))) {   //编辑
            mLlDetailBottomSupplyDemand.setVisibility(View.VISIBLE);
            id_ll_no_mine.setVisibility(View.GONE);
        } else {    //收藏
            mLlDetailBottomSupplyDemand.setVisibility(View.GONE);
            id_ll_no_mine.setVisibility(View.VISIBLE);
            if (entity.isCollect()) {
                ivShouCang.setBackgroundResource(R.mipmap.icon_collection_true);
                mTvMoreCollection.setText("已收藏");
            } else {
                ivShouCang.setBackgroundResource(R.mipmap.icon_collection_false);
                mTvMoreCollection.setText("收藏");
            }
        }

        // Recommendations are fetched only when the saved personalized-recommendation switch is
        // on. Otherwise the section stays hidden and no request is sent.
        if (SPUtils.get(mActivity, "personalizedRecommendationStatus", false)) {
            getRecommendList();
            mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
        } else {
            mLlSupplyDemandRecommendation.setVisibility(View.GONE);
        }
    }

    private void getRecommendList() {
        Map<String, String> filters = new HashMap<>();
        // Asks for 4 listings of the same supply type as the one shown.
        filters.put("supplyType", entity.getSupplyType() + "");
        filters.put("number", "4");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.params(filters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求推荐" + response);
                        SupplyDemandRecommendBean supplyRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // A non-success code leaves the current recommendations untouched.
                        if (!"000".equals(supplyRecommendBean.getCode())) {
                            return;
                        }
                        List<SupplyDemandBean> supplyDemandBeans = supplyRecommendBean.getData();
                        // The adapter is created here if it does not exist yet, so this callback
                        // works whichever setup step ran first.
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        // The list the adapter already holds is refilled in place, because the
                        // adapter was built over this exact list instance.
                        supplyBeanList.clear();
                        supplyBeanList.addAll(supplyDemandBeans);

                        supplyRecyclerAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setBannerAdapter() {
        // Builds an ActiveBannerAdapter over split and starts auto-play. Any exception is printed
        // and the banner stays as loadData left it, hidden.
        try {
            if (split.length > 0) {
                ActiveBannerAdapter adapter = new ActiveBannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP,
                        split);
                mBannerViewSupply.setScrollDuration(3000);
                mBannerViewSupply.setAdapter(adapter);
                // The tapped position is passed on, so the preview opens at the same item.
                mBannerViewSupply.setOnItemClickListener((view, position) -> setOnItemClickListener(position));
                mBannerViewSupply.start();
                mBannerViewSupply.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ImagePreActivity with the whole split list under "imageList" and the tapped index
     * under "imagePosition". When a video is present, it is entry 0 of that list too.
     */
    private void setOnItemClickListener(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> list = new ArrayList<>();
        // split is an Object[], so each element is cast to String to fill the ArrayList the Bundle
        // needs.
        for (Object obj : split) {
            list.add((String) obj);
        }
        bundle.putStringArrayList("imageList", list);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }

    /**
     * Returns quietly when no detail has loaded yet or the login check fails. Otherwise it passes
     * the share text, URL and a prefixed title to ShareActivity.
     */
    private void share() {
        if (entity == null) {
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        // The title prefix follows the same type rule as the screen title: "2" is supply, anything
        // else is purchase.
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【采购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // The listing id and module type "6" are stored in WXCallBack's static fields before
        // ShareActivity starts.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * Removing a collected item goes through a confirmation dialog. Only the yes button calls
     * collection(true); closing just dismisses.
     */
    private void cancelCollection() {
        GeneralDialog generalDialog=new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(new GeneralDialog.onSureButtonClickListener() {
            @Override
            public void click(Dialog dialog) {
                collection(true);
                dialog.dismiss();
            }
        });
        generalDialog.setOnCureButtonClickListener(new GeneralDialog.onCureButtonClickListener() {
            @Override
            public void click(Dialog dialog) {
                dialog.dismiss();
            }
        });
        generalDialog.show();
    }

    /**
     * The argument means the item is currently collected: true posts to the cancel endpoint, false
     * to the add endpoint. Both send only supplyId.
     */
    private void collection(boolean isCollection) {
        String url;
        if (isCollection) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }

        Map<String, String> filters = new HashMap<>();
        filters.put("supplyId", supplyId);

        PostFormBuilder postBuilder = OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postBuilder.params(filters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean mBaseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(mBaseBean.getCode())) {
                            ToastUtil.showShort(mActivity, mBaseBean.getMessage());
                            // On success the local flag is flipped instead of reloading, so the
                            // icon and label follow the new state. Other codes change nothing and
                            // show no message.
                            entity.setCollect(!entity.isCollect());
                            // The label and icon update is skipped when the bound view is null.
                            if (mTvMoreCollection != null) {
                                if (entity.isCollect()) {
                                    mTvMoreCollection.setText("已收藏");
                                    ivShouCang.setBackgroundResource(R.mipmap.icon_collection_true);
                                } else {
                                    mTvMoreCollection.setText("收藏");
                                    ivShouCang.setBackgroundResource(R.mipmap.icon_collection_false);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Builds the recommendation adapter over the still-empty list, so the recommendation
        // callback only has to refill it.
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new MySupplyDemandRecyclerAdapter(mActivity, supplyBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);

        // A tapped recommendation needs a passing login check. Type "2" reopens this activity with
        // the new supplyId; any other type opens DemandDetailsActivity.
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                String  id=supplyBeanList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("supplyId",id);
                // The current screen is finished first, so the new detail screen replaces it
                // instead of stacking on top.
                SupplyDemandDetailsActivity.this.finish();
                if (supplyBeanList.get(position).getSupplyType().equals("2")) {
                    UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
                } else {
                    UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * One handler for every bound button. Most branches need a passing login check. Collect, edit,
     * delete, call and reveal also drop rapid repeat taps through NoDoubleClickUtils.
     */
    @OnClick({R.id.rl_go_back, R.id.id_ll_supply_demand_edit, R.id.id_ll_supply_demand_close, R.id.id_tv_more_report,
            R.id.rlShare, R.id.rlKeFu, R.id.rlShouCang, R.id.id_tv_phone,
            R.id.id_iv_shelter_contact,R.id.id_ll_share})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.rlKeFu://咨询电话
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            case R.id.rlShare:
            // Both share buttons run the same branch.
            case R.id.id_ll_share:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                share();
                break;
            case R.id.rlShouCang:   //收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                // The current flag picks the action: removal asks for confirmation first, while
                // adding posts right away.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_ll_supply_demand_edit: //编辑
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                supplyDemandEdit();
                break;
            // Delete asks first, and the request is sent only from the dialog's yes button, after
            // the dialog is dismissed.
            case R.id.id_ll_supply_demand_close:    //删除
            {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                GeneralDialog generalDialog=new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(new GeneralDialog.onSureButtonClickListener() {
                    @Override
                    public void click(Dialog dialog) {
                        dialog.dismiss();
                        supplyDemandClose();
                    }
                });
                generalDialog.setOnCureButtonClickListener(new GeneralDialog.onCureButtonClickListener() {
                    @Override
                    public void click(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                generalDialog.show();
                break;
            }
            case R.id.id_tv_more_report:
            {
                // Report needs only supplyId, not the loaded detail, so it works even before
                // loadData has succeeded.
                if(!CheckLoginDialog.againJudgeLogin(mActivity)){
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("supplyId",supplyId);
                UiManager.startActivity(mActivity,SupplyDemandReportActivity.class,bundle);
            }
                break;
            case R.id.id_tv_phone:  //咨询
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Dials the phone held in entity. That is the number from the detail response or,
                // after a successful reveal, the one getShelterContact returned.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_iv_shelter_contact:    //联系商家
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // The reveal request needs entity's id, so it is skipped until a load has
                // succeeded.
                if (entity != null) {
                    getShelterContact();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes through /supply/remove with the listing id under "ids". On success it shows the
     * message, closes the screen and posts SupplyDemandRefreshBus so subscribers reload. A failure
     * is only logged.
     */
    private void supplyDemandClose() {
        Map<String, String> filters = new HashMap<>();
        filters.put("ids", entity.getId() + "");
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(filters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * Hands the whole loaded entity, as a Serializable extra under "entity", to the modification
     * screen.
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * Asks the server for the poster's phone, sending the listing id and the viewer's saved
     * userId.
     */
    private void getShelterContact() {
        Map<String, String> filters = new HashMap<>();
        filters.put("supplyId", entity.getId());
        filters.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.params(filters)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号"+response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On success the number goes into both the label and entity, and the cover
                        // is swapped for the contact block. Any other code is passed, with entity,
                        // to SetViewPermissionDialogUtils to show its dialog.
                        if ("000".equals(bean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + bean.getData());
                            entity.setUserPhone(bean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        }else {
                            new SetViewPermissionDialogUtils(mActivity).setSupplyDemandDetailsContactInformation(entity,bean);
                        }
                    }
                });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Reloads the detail on the main thread whenever a SupplyDemandRefreshBus is posted. The
     * reload rebuilds the rows and covers the contact again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        loadData();
    }
}
