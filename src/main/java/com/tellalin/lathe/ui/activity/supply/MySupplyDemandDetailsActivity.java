/*
 * Loads one supply or purchase listing by its id and shows it, with extra actions that depend on
 * whether the current user posted it. initView reads the id and calls loadData. Its response fills
 * the shared entity field, and setSupplyDemandDetails then draws the banner, detail rows, contact
 * text and either the owner's edit/delete bar or the favorite bar, and may also request
 * recommendations. Most later actions (reveal phone, favorite, share, edit, delete) read entity,
 * so they only work after a load has succeeded. A SupplyDemandRefreshBus event reruns the whole
 * load, and a successful delete posts that event.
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通用户查看自己的供应,采购的详情
 */
public class MySupplyDemandDetailsActivity extends MyBaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
    /**
     * Cover shown over the contact details until getShelterContact succeeds; clicking it starts
     * that request.
     */
    @BindView(R.id.id_iv_shelter_contact)
    View mIvShelterContact;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    /**
     * Block holding the real contact phone; every load hides it again, so each reload needs a new
     * phone request.
     */
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    /**
     * Owner-only bar with edit and delete, shown when the listing's userId matches the stored
     * userId.
     */
    @BindView(R.id.id_ll_detail_bottom_supply_demand)
    LinearLayout mLlDetailBottomSupplyDemand;
    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout mLlSupplyDemandRecommendation;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.ivShouCang)
    ImageView ivShouCang;
    @BindView(R.id.mTvMoreCollection)
    TextView mTvMoreCollection;
    /**
     * Bar shown instead of the owner bar when someone else posted the listing; it holds the
     * favorite toggle.
     */
    @BindView(R.id.id_ll_no_mine)
    LinearLayout id_ll_no_mine;

    /**
     * Built in initData and also built lazily in getRecommendList if it is still null when
     * recommendations arrive.
     */
    MySupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * getStringExtra returns null when the extra is absent, which replaces this empty default; the
     * value is sent as-is to the detail, favorite and report requests.
     */
    String supplyId = "";

    @Override
    protected void initView() {
        // Only the recommendation list gets its layout manager here; its adapter is attached in
        // setSupplyRecyclerAdapter.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(manager);
        // Adapter for the label/content rows built by setSupplyDemandDetails; it is created once
        // and refilled on every reload.
        mAdapter = new DemandDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    /**
     * Null until the first successful detail response, so click handlers that use it either check
     * for null first or rely on the page having loaded.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The token header is added only when a token exists, so the detail can still be requested
        // without one, unlike the other requests here, which always send the header.
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                SupplyDemandDetailsBean bean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                // Only code "000" counts as success; any other code shows the server message, and
                // a network error is only logged, leaving the views as they were.
                if ("000".equals(bean.getCode())) {
                    entity = bean.getData();
                    String pic = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    // Hidden first so that a listing with no media keeps the banner hidden;
                    // setBannerAdapter makes it visible again only when there is at least one
                    // entry.
                    mBannerViewSupply.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        // The video goes in front of the comma-separated picture list, so it
                        // becomes the first slide. Example: video "v.mp4" and pictures
                        // "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg", which splits into 3 entries;
                        // with no pictures, "v.mp4," splits to just ["v.mp4"] because String.split
                        // drops trailing empty strings.
                        pic = videoUrl + "," + pic;
                        JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                    }
                    if (StringUtils.isNotEmpty(pic)) {
                        // Kept in the split field because the banner click handler later sends the
                        // same array, with the same positions, to the image preview.
                        split = pic.split(",");
                        setBannerAdapter();
                    }
                    // Each reload masks the contact again, even if the phone was revealed before.
                    mIvShelterContact.setVisibility(View.VISIBLE);
                    mLlContact.setVisibility(View.GONE);
                    setSupplyDemandDetails();
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    private void setSupplyDemandDetails() {
        // Only supplyType "2" is treated as supply; any other value, including null, gets the
        // purchase labels.
        if ("2".equals(entity.getSupplyType())) {
            tvTitle.setText("供应详情");
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvAddress.setText("供应地址：" + entity.getDistrict());
        } else {
            tvTitle.setText("采购详情");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("采购地址：" + entity.getDistrict());
        }
        // The update time is shown as a date only, for example 2024-03-05, with no time of day.
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        //重新加载时先清空旧的信息项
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
        // Quantity row: count "5" with unit "台" shows "5台", count "5" with no unit shows "5", and
        // a unit without a count adds no row.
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
        if (StringUtils.isNotEmpty(entity.getRemark())) {
            DemandInformationBean bean = new DemandInformationBean();
            bean.setName("其他要求：");
            bean.setContent(entity.getRemark());
            informationBeans.add(bean);
        }
        // Rows exist only for non-empty fields and always appear in this fixed order. The same
        // list object is handed over on every reload; setList copies it in and redraws.
        mAdapter.setList(informationBeans);
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // Ownership is decided by comparing the listing's userId with the userId saved in shared
        // preferences (default ""), so a user who is not logged in always sees the non-owner bar.
        if (entity.getUserId().equals(SPUtils.get(mActivity, "userId", ""))) {
            mLlDetailBottomSupplyDemand.setVisibility(View.VISIBLE);
            id_ll_no_mine.setVisibility(View.GONE);
        } else {//是别人的，显示收藏
            mLlDetailBottomSupplyDemand.setVisibility(View.GONE);
            id_ll_no_mine.setVisibility(View.VISIBLE);
            // The favorite icon and label start from the server's flag; collection() later flips
            // the flag locally rather than reloading.
            if (entity.isCollect()) {
                ivShouCang.setBackgroundResource(R.mipmap.icon_collection_true);
                mTvMoreCollection.setText("已收藏");
            } else {
                ivShouCang.setBackgroundResource(R.mipmap.icon_collection_false);
                mTvMoreCollection.setText("收藏");
            }
        }
        //是否开启了个性化推荐
        boolean isPersonalizedRecommendations = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        if (isPersonalizedRecommendations) {
            //请求供求信息推荐数据
            getRecommendList();
            mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
        } else {
            mLlSupplyDemandRecommendation.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because the title depends on the listing type and is set in
     * setSupplyDemandDetails once the detail has loaded.
     */
    @Override
    protected void initTitle() {

    }

    /**
     * 供求信息-详情-推荐
     */
    private void getRecommendList() {
        HashMap map = new HashMap();
        // Recommendations are requested for the same type as the current listing, with "number"
        // asking for 4 items.
        map.put("supplyType", entity.getSupplyType() + "");
        map.put("number", "4");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求推荐" + response);
                SupplyDemandRecommendBean bean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                // A non-"000" code leaves any previous recommendations on screen, and network
                // errors are only logged.
                if (!"000".equals(bean.getCode())) {
                    return;
                }
                List<SupplyDemandBean> list = bean.getData();
                if (supplyRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }
                // The list given to the adapter's constructor is cleared and refilled in place
                // rather than replaced; the adapter's click handler also indexes into it by
                // position, so the two must stay in step.
                supplyBeanList.clear();
                supplyBeanList.addAll(list);
                supplyRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }


    private void setBannerAdapter() {
        try {
            // An empty array leaves the banner hidden; any exception while building it is printed,
            // and the banner stays in the hidden state loadData set.
            if (split.length > 0) {
                // The adapter receives the raw split array, so when a video exists its URL is
                // entry 0, in the same order the preview screen receives.
                ActiveBannerAdapter adapter = new ActiveBannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                //设置轮播的滚动时长
                mBannerViewSupply.setScrollDuration(3000);
                //设置轮播的适配器
                mBannerViewSupply.setAdapter(adapter);
                //设置轮播的栏目点击事件
                mBannerViewSupply.setOnItemClickListener((view, position) -> {
                    setOnItemClickListener(position);
                });
                //启动轮播
                mBannerViewSupply.start();
                mBannerViewSupply.setVisibility(View.VISIBLE);
            } else {
                //设置轮播的为不可见
                mBannerViewSupply.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full-screen preview at the clicked position. The Object array from String.split is
     * copied into an ArrayList<String>, because the Bundle only accepts a string list; each cast
     * is safe because every element came from a String split.
     */
    private void setOnItemClickListener(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        //把图片集合传进去
        ArrayList<String> list = new ArrayList<>();
        for (Object o : split) {
            list.add((String) o);
        }
        bundle.putStringArrayList("imageList", list);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initData() {
        // Attaches an empty recommendation adapter up front so that getRecommendList can later
        // just refill supplyBeanList.
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new MySupplyDemandRecyclerAdapter(mActivity, supplyBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        // Clicking a recommendation needs a login, then closes this page before opening the new
        // one, so details pages replace each other instead of stacking. Type "2" opens the supply
        // page and anything else opens the purchase page.
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
            String id = supplyBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", id);
            finish();
            if (supplyBeanList.get(position).getSupplyType().equals("2")) {
                //供应
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            } else {
                //采购
                UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler for every clickable view on the page. Most branches first drop rapid repeat
     * clicks and then require a login, which may send the user to the login page and stop the
     * action.
     */
    @OnClick({R.id.id_iv_shelter_contact, R.id.id_ll_share, R.id.id_ll_supply_demand_close, R.id.id_ll_supply_demand_edit, R.id.rlShouCang, R.id.id_tv_phone
            , R.id.rlKeFu, R.id.rl_go_back, R.id.id_tv_more_report, R.id.rlShare})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.id_iv_shelter_contact:
                //判断是否连续双击
                if (NoDoubleClickUtils.isDoubleClick()) return;
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (entity != null) {
                    //得到联系方式
                    getShelterContact();
                }
                break;
            case R.id.rlShouCang:
                //判断是否连续双击
                if (NoDoubleClickUtils.isDoubleClick()) return;
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (entity == null) return;
                // The server's favorite flag picks the path: already favorited asks for
                // confirmation before canceling, while not favorited adds at once without a
                // dialog.
                if (entity.isCollect()) {
                    //已收藏,是否取消
                    cancelCollection();
                } else {//未收藏，加入收藏
                    collection(false);
                }
                break;
            case R.id.rlShare:
            case R.id.id_ll_share://分享
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                share();
                break;
            case R.id.id_tv_more_report://举报
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                Bundle bundle = new Bundle();
                // The report screen gets the id from the intent, not the loaded entity, so it
                // works even if the detail request failed.
                bundle.putString("supplyId", supplyId);
                UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
                break;
            case R.id.rlKeFu:
                //拨打客服
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            case R.id.id_tv_phone://拨打电话号码
                //判断连续双击
                if (NoDoubleClickUtils.isDoubleClick()) return;
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                //调起拨打电话界面
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_ll_supply_demand_close://删除
                //判断连续双击
                if (NoDoubleClickUtils.isDoubleClick()) return;
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                //删除供应信息的关闭提示框
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条供求信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");

                // The dialog is dismissed before the delete request is sent, so the request's
                // result is reported only by a toast and by the page closing.
                dialog.setOnSureButtonClickListener(sureDialog -> {
                    sureDialog.dismiss();
                    //删除请求
                    supplyDemandClose();
                });
                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                dialog.show();
                break;
            case R.id.id_ll_supply_demand_edit://编辑
                //判断连续双击
                if (NoDoubleClickUtils.isDoubleClick()) return;
                //判断用户是否登录，以及是否跳转登录页面
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                //跳转编辑页面
                supplyDemandEdit();
                break;
        }
    }
    /**
     * 删除供求信息
     */
    private void supplyDemandClose() {
        HashMap map = new HashMap();
        map.put("ids", "" + entity.getId());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/remove")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        // The whole loaded entity is passed as a Serializable, so the edit screen starts from the
        // values shown here and not from a fresh request.
        bundle.putSerializable("entity", entity);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * 供求信息-联系方式
     */
    private void getShelterContact() {
        HashMap map = new HashMap();
        map.put("supplyId", entity.getId());
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);

                if ("000".equals(bean.getCode())) {
                    mTvContactInformation.setText("联系电话：" + bean.getData());
                    entity.setUserPhone(bean.getData());
                    mLlContact.setVisibility(View.VISIBLE);
                    mIvShelterContact.setVisibility(View.GONE);
                } else {
                    new SetViewPermissionDialogUtils(mActivity).setSupplyDemandDetailsContactInformation(entity, bean);
                }
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        if (entity == null) return;
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        // The share title uses the same rule as the page title: only type "2" gets the supply
        // prefix.
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【采购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // These are static fields on WXCallBack, so they keep the last listing id and module type
        // set here until something else overwrites them.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }
    /**
     * 取消收藏
     */
    private void cancelCollection() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您已收藏，是否取消！");
        dialog.setYesTxt("取消收藏");
        dialog.setCureTxt("关闭");
        // Sends the cancel request and then closes the dialog; the close button only dismisses it
        // and changes nothing.
        dialog.setOnSureButtonClickListener(sureDialog -> {
            collection(true);
            sureDialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * 收藏或取消收藏
     */
    private void collection(boolean isChange) {
        // isChange true calls the cancel endpoint and false calls the add endpoint; the request
        // sends the intent's supplyId, whereas delete and phone use entity's id.
        String url = isChange ? InterfaceUrl.getInterfaceUrl("/supply/collect/cancel") : InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    // On success the local flag is flipped, not reloaded. Example: false plus a
                    // successful add becomes true and shows "已收藏" with the filled icon; a failed
                    // code or network error leaves flag and icon unchanged.
                    entity.setCollect(!entity.isCollect());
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

    /**
     * Holds the most recent banner entries; it keeps the old value when a reload has no media, but
     * the banner stays hidden in that case.
     */
    private Object[] split;

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_details;
    }

    private DemandDetailsAdapter mAdapter;
    /**
     * Reused for every load; setSupplyDemandDetails clears it before adding rows.
     */
    private List<DemandInformationBean> informationBeans = new ArrayList<>();
    /**
     * Shared by the recommendation adapter, getRecommendList and the item click handler; it is
     * only ever cleared and refilled, never reassigned.
     */
    List<SupplyDemandBean> supplyBeanList = new ArrayList<>();

    @Override
    protected boolean registerEventBus() {
        // Returning true makes this page a subscriber, so the SupplyDemandRefreshBus handler below
        // is called.
        return true;
    }

    //监听供求信息刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Runs on the main thread and repeats the full load, which again masks the contact,
        // redraws all rows and, if enabled, refetches recommendations.
        loadData();
    }
}
