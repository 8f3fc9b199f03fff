/*
 * Shows one supply-or-demand listing, headed as a purchase, and runs the actions a viewer can take
 * on it. The listing id comes from the launching intent, and loadData fetches the details. Its
 * callback fills entity, builds the banner from the video and picture URLs, and calls
 * setSupplyDemandDetails to fill the info rows and contact text and to pick the bottom bar. That
 * method may also start getRecommendList. Click handlers reveal the contact phone, dial it, edit,
 * delete, share, report and toggle the collected flag, and each listing-specific action reads the
 * loaded entity. A SupplyDemandRefreshBus event repeats the whole load.
 */
package com.tellalin.lathe.ui.activity.demand;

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
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.businesscard.HomeDemandAdapter1;
import com.tellalin.lathe.adapter.supply.DemandDetailsAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.DemandInformationBean;
import com.tellalin.lathe.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.lathe.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandModificationActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandReportActivity;
import com.tellalin.lathe.utlis.CallPhoneUtils;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.utlis.SetViewPermissionDialogUtils;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：供应求购详情页面
 */
public class DemandDetailsActivity extends MyBaseActivity {

    /**
     * Collect icon; its background switches between icon_collection_true and icon_collection_false
     * here and in the collection callback, always together with the text of mTvMoreCollection.
     */
    @BindView(R.id.ivShouCang)
    ImageView ivShouCang;
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView  mBannerViewSupply;
    @BindView(R.id.id_tv_details_title)
    TextView    mTvDetailsTitle;
    @BindView(R.id.id_tv_address)
    TextView    mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView    mTvTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_tv_contacts)
    TextView                     mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView                     mTvContactInformation;
    @BindView(R.id.id_ll_contact)
    LinearLayout                 mLlContact;
    /**
     * Cover over the contact block; every detail load shows it again and hides mLlContact, and
     * only a successful getShelterContact swaps them back.
     */
    @BindView(R.id.id_iv_shelter_contact)
    View                         mIvShelterContact;
    @BindView(R.id.id_tv_corporate_name)
    TextView                     mTvCorporateName;
    @BindView(R.id.id_tv_phone)
    TextView                     mTvPhone;
    /**
     * Bar shown only when the stored userId matches the listing's userId; id_ll_no_mine is its
     * counterpart, and after a load exactly one of the two is visible.
     */
    @BindView(R.id.id_ll_detail_bottom_supply_demand)
    LinearLayout                 mLlDetailBottomSupplyDemand;
    @BindView(R.id.id_ll_no_mine)
    LinearLayout id_ll_no_mine;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView                 mRecyclerViewSupply;
    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout                 mLlSupplyDemandRecommendation;
    @BindView(R.id.mTvMoreCollection)
    TextView                     mTvMoreCollection;
    @BindView(R.id.tvTitle)
    TextView                     tvTitle;
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Banner items from the comma-split URL string, with the video URL first when there is one;
     * the banner adapter and the image preview both use this same order.
     */
    private Object[]                          split;
    /**
     * Read from the intent in initView and sent to the detail, collect and report requests; delete
     * and contact requests use entity.getId() instead.
     */
    String supplyId = "";
    /**
     * Rows for the information list. setSupplyDemandDetails refills it and then hands the same
     * list to mAdapter.
     */
    private List<DemandInformationBean> informationBeans = new ArrayList<>();
    private DemandDetailsAdapter        mAdapter;
    /**
     * Adapter for the recommendation list; getRecommendList fills it, and tapping a row opens that
     * listing and closes this page.
     */
    HomeDemandAdapter1 supplyRecyclerAdapter;

    /**
     * Returns true; onEvent at the end of this class is the subscriber method, for
     * SupplyDemandRefreshBus.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_details;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Both adapters are created before loadData runs, so the response callbacks always find a
        // non-null adapter to fill.
        supplyRecyclerAdapter = new HomeDemandAdapter1();
        mRecyclerViewSupply.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        mAdapter = new DemandDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        //监听
        supplyRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap needs a login first; supplyType "2" opens SupplyDemandDetailsActivity and any
            // other value opens a new instance of this page. finish() then stops these detail
            // pages from piling up on the back stack.
            if (CheckLoginDialog.againJudgeLogin(mActivity)){
                Bundle bundle = new Bundle();
                bundle.putString("supplyId",supplyRecyclerAdapter.getData().get(position).getId());
                if (supplyRecyclerAdapter.getData().get(position).getSupplyType().equals("2")){
                    UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);

                }else {
                    UiManager.startActivity(mActivity,DemandDetailsActivity.class,bundle);
                }
                finish();
            }
        });

        // If the extra is missing, this replaces the "" default with null, and that null goes into
        // the request params.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    //请求供求详情
    private void loadData() {
        // The Authorization header is added here only when a token exists, so a logged-out viewer
        // can still load details; the other requests in this class always send it.
        HashMap<String, String> map         = new HashMap<>();
        map.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        if (StringUtils.isNotEmpty(access_token)){
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Code "000" means success; any other code only shows the server message,
                        // and a network error is only logged, so the page keeps whatever it showed
                        // before.
                        SupplyDemandDetailsBean supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        if ("000".equals(supplyDemandDetailsBean.getCode())) {
                            // entity stays null until the first successful detail response. The
                            // shelter, collect and share handlers check it; the other buttons are
                            // shown only after a load.
                            entity = supplyDemandDetailsBean.getData();
                            String pic      = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // The banner is hidden first and made visible again only by
                            // setBannerAdapter when there is something to show. Example: videoUrl
                            // "v.mp4" and pic "a.jpg,b.jpg" join to "v.mp4,a.jpg,b.jpg", giving
                            // three items with the video at index 0. With pic "" the string is
                            // "v.mp4,", and String.split drops the trailing empty part, leaving
                            // one item.
                            mBannerViewSupply.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                pic = videoUrl + "," + pic;
                            }
                            if (StringUtils.isNotEmpty(pic)) {
                                split = pic.split(",");
                                setBannerAdapter();
                            }

                            // Resetting on each load masks the phone again after a refresh, even
                            // if the viewer revealed it earlier.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            setSupplyDemandDetails();
                        } else {
                            ToastUtil.showShort(mActivity, supplyDemandDetailsBean.getMessage());
                        }
                    }
                });

    }

    /**
     * Needs a non-null entity, so it runs only from the success branch of loadData. The page title
     * and the heading prefix are fixed to the purchase wording whatever supplyType the listing
     * has. Info rows are built in a fixed order, and each row appears only when its field is
     * non-empty.
     */
    private void setSupplyDemandDetails() {
        tvTitle.setText("采购详情");
        mTvDetailsTitle.setText("【采购】" + entity.getTitle());
        mTvAddress.setText("采购地址：" + entity.getDistrict());
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        // Clearing first keeps a reload from adding a second copy of every row.
        informationBeans.clear();
        if (StringUtils.isNotEmpty(entity.getCategoryDesc())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("机       型：");
            bean.setContent(entity.getCategoryDesc());
            informationBeans.add(bean);
        }
        if (StringUtils.isNotEmpty(entity.getBrandModel())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("品       牌：");
            bean.setContent(entity.getBrandModel());
            informationBeans.add(bean);
        }
        if (StringUtils.isNotEmpty(entity.getModelNumber())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("型       号：");
            bean.setContent(entity.getModelNumber());
            informationBeans.add(bean);
        }
        if (StringUtils.isNotEmpty(entity.getOldNewDegree())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("设备成色：");
            bean.setContent(entity.getOldNewDegree());
            informationBeans.add(bean);
        }
        // Quantity cases: count "5" with unit "台" gives "5台", count "5" with an empty unit gives
        // "5", and an empty count gives no row even when a unit is set.
        if (StringUtils.isNotEmpty(entity.getCount()) && StringUtils.isNotEmpty(entity.getUnit())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("数      量：");
            bean.setContent(entity.getCount() + entity.getUnit());
            informationBeans.add(bean);
        } else if (StringUtils.isNotEmpty(entity.getCount()) && StringUtils.isEmpty(entity.getUnit())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("数      量：");
            bean.setContent(entity.getCount());
            informationBeans.add(bean);
        }
        if (StringUtils.isNotEmpty(entity.getControl())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("控制形式：");
            bean.setContent(entity.getControl());
            informationBeans.add(bean);
        }
        if (StringUtils.isNotEmpty(entity.getLayoutForm())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("布局形式：");
            bean.setContent(entity.getLayoutForm());
            informationBeans.add(bean);
        }
        if (StringUtils.isNotEmpty(entity.getRemark())){
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("其他要求：");
            bean.setContent(entity.getRemark());
            informationBeans.add(bean);
        }
        // The same list object is handed over each time; its contents were replaced above.
        mAdapter.setList(informationBeans);
        // The phone text shown here stays hidden behind mIvShelterContact until getShelterContact
        // succeeds.
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        //这里需要进行权限判断，判断是不是自己，如果是自己就显示修改，否则显示收藏
        if (entity.getUserId().equals(SPUtils.get(mActivity, "userId", ""))) {
            //对自己的产品进行编辑或者修改
            mLlDetailBottomSupplyDemand.setVisibility(View.VISIBLE);
            // With the "" default for a missing stored userId, a viewer with no stored id matches
            // only if the listing's userId is also "".
            id_ll_no_mine.setVisibility(View.GONE);
        } else {
            mLlDetailBottomSupplyDemand.setVisibility(View.GONE);
            id_ll_no_mine.setVisibility(View.VISIBLE);
            // The collect state comes from the server on each load; between loads, collection()
            // keeps it up to date locally.
            if (entity.isCollect()) {
                ivShouCang.setBackgroundResource(R.mipmap.icon_collection_true);
                mTvMoreCollection.setText("已收藏");
            } else {
                ivShouCang.setBackgroundResource(R.mipmap.icon_collection_false);
                mTvMoreCollection.setText("收藏");
            }
        }

        // A missing preference reads as false, so recommendations stay hidden and no request is
        // sent unless the setting was saved as true.
        boolean personalizedRecommendationStatus = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        if (personalizedRecommendationStatus) {
            getRecommendList();
            mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);

        } else {
            mLlSupplyDemandRecommendation.setVisibility(View.GONE);
        }
    }

    //供求详情的推荐
    private void getRecommendList() {
        // Asks for 4 listings of the same supplyType as the one shown.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("supplyType", entity.getSupplyType() +"");
        hashMap.put("number", "4");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求推荐" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // The response code is not checked; whatever getData() returns replaces
                        // the list.
                        supplyRecyclerAdapter.setNewInstance(supplyDemandRecommendBean.getData());
                        supplyRecyclerAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Called only after split has been assigned. An empty array hides the banner. Any exception
     * from the banner setup is printed and caught, so the detail callback still goes on to fill
     * the rest of the page.
     */
    private void setBannerAdapter() {
        try {
            if (split.length > 0) {
                ActiveBannerAdapter activeBannerAdapter = new ActiveBannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupply.setScrollDuration(3000);
                mBannerViewSupply.setAdapter(activeBannerAdapter);
                // The click position indexes split, so it matches the order built in loadData,
                // with the video first.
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
     * Copies every banner item, the video URL included, so that imagePosition refers to the same
     * index in the preview's list as in the banner.
     */
    private void setOnItemClickListener(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String>  stringList = new ArrayList<>();
        for (Object o : split) {
            stringList.add((String) o);
        }
        bundle.putStringArrayList("imageList", stringList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }


    /**
     * Most cases check for a double tap and a login before acting. Back and customer service need
     * neither, and share and report check only the login.
     */
    @OnClick({R.id.rl_go_back, R.id.id_tv_more_report, R.id.rlShouCang, R.id.id_ll_supply_demand_edit, R.id.rlShare, R.id.id_ll_share, R.id.id_ll_supply_demand_close, R.id.id_tv_phone, R.id.id_iv_shelter_contact, R.id.rlKeFu})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            // The contact request needs entity.getId(), so it is skipped while no detail has
            // loaded.
            case R.id.id_iv_shelter_contact:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_tv_phone:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                // Dials entity's phone, which getShelterContact overwrites with the number the
                // server returned.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_ll_supply_demand_edit:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                supplyDemandEdit();
                break;
            case R.id.id_ll_share:
            case R.id.rlShare:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                share();
                break;
            case R.id.rlKeFu:
                // Dials the number from the custom_phone string resource, with no login or
                // double-tap check.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            case R.id.id_ll_supply_demand_close:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                // The dialog closes before the delete request is sent; the result comes back only
                // through the request callback.
                generalDialog.setOnSureButtonClickListener(dialogConfirmBtn -> {
                    dialogConfirmBtn.dismiss();
                    supplyDemandClose();

                });
                generalDialog.setOnCureButtonClickListener(dialogCancelBtn -> dialogCancelBtn.dismiss());
                generalDialog.show();
                break;
            case R.id.rlShouCang:
                //收藏或取消收藏
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                // isCollect() decides the direction: a collected listing goes through the
                // confirmation dialog, and an uncollected one is added at once.
                if (entity == null) return;
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            // Uses the intent's supplyId, so reporting works before the detail response arrives.
            case R.id.id_tv_more_report:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", supplyId);
                UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
            default:
                break;
        }
    }

    //供求发布关闭功能接口
    private void supplyDemandClose() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", entity.getId() + "");

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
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

    // 供求发布成功后编辑功能接口
    private void supplyDemandEdit() {
        // Passes the whole loaded entity as a Serializable extra, so the edit screen starts from
        // the values shown here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * Returns early while entity is null. The title prefix follows supplyType: "2" gets the supply
     * prefix and anything else the purchase prefix. Before ShareActivity starts, the listing id
     * and moduleType "6" are written to WXCallBack's static fields.
     */
    private void share() {
        if (entity == null) return;
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【采购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * Only confirming sends the cancel request; the close button just dismisses the dialog.
     */
    private void cancelCollection() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialogConfirmBtn -> {
            collection(true);
            dialogConfirmBtn.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialogCancelBtn -> dialogCancelBtn.dismiss());
        generalDialog.show();

    }

    //供求收藏功能接口
    private void collection(boolean isCancellation) {
        String url;
        if (isCancellation) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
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
                            entity.setCollect(!entity.isCollect());
                            // Updates the text and the icon only while the bound text view is
                            // non-null.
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

    //获取联系对方的电话号码，获取失败时弹出相应的权限提示
    private void getShelterContact() {
        // Sends the listing id and the stored userId, with "" when none is stored. On "000" the
        // returned phone is shown and kept in entity; any other code hands entity and the response
        // to SetViewPermissionDialogUtils to show its dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", entity.getId());
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + baseBean.getData());
                            // Storing the number lets the dial button use the revealed phone
                            // rather than the value from the detail response.
                            entity.setUserPhone(baseBean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread and repeats loadData with the same supplyId, which rebuilds the
     * banner and rows and hides the contact again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        loadData();
    }
}
