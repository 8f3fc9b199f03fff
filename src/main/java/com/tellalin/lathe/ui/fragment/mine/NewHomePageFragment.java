/*
 * Builds the home screen: an advert banner the user can dismiss for a set number of days, a
 * scrolling notice line, a recommended demand list, a recommended company list and a grid of
 * shortcut buttons. initView shows or hides the video and advert-close controls from the system
 * config and attaches the company adapter. initData loads the banner, attaches the demand adapter
 * and calls loadData, which pull-to-refresh also calls, so refresh reloads notices, demands and
 * companies but not the banner. The company list is filled by two chained requests that both
 * append to businessCardBeans. Item, banner and shortcut clicks first ask
 * MainActivity.showTipsDialog and stop when it returns true.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.MainActivity;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImageAdapter;
import com.tellalin.lathe.adapter.businesscard.HomeCompanyAdapter;
import com.tellalin.lathe.adapter.supply.HomeDemandAdapter;
import com.tellalin.lathe.bus.MinaSwitchFragmentBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.advertisement.AdvertisementBean;
import com.tellalin.lathe.entity.advertisement.AdvertisementListBean;
import com.tellalin.lathe.entity.advertisement.NoticeBean;
import com.tellalin.lathe.entity.advertisement.NoticeListBean;
import com.tellalin.lathe.entity.businesscard.BusinessCardBean;
import com.tellalin.lathe.entity.businesscard.PowerfulEnterpriseListBean;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.lathe.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.lathe.ui.activity.businesscard.CompanyDetailsListActivity;
import com.tellalin.lathe.ui.activity.businesscard.RecommendCompanyActivity;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.home.PopularCompanyActivity;
import com.tellalin.lathe.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.ui.activity.video.VideoActivity;
import com.tellalin.lathe.utlis.AdClickUitls;
import com.tellalin.lathe.utlis.SharedPreferencesHelper;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class NewHomePageFragment extends BaseFragment {

    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_tv_express_news)
    TextView mTvExpressNews;
    @BindView(R.id.id_recycler_view_demand)
    RecyclerView mRecyclerViewDemand;
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;
    @BindView(R.id.id_tv_close)
    TextView id_tv_close;
    @BindView(R.id.clOkVideo)
    ConstraintLayout clOkVideo;
    @BindView(R.id.llNoVideo)
    ConstraintLayout llNoVideo;
    @BindView(R.id.llDemand)
    LinearLayout llDemand;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    //需求adapter
    private HomeDemandAdapter demandRecyclerAdapter;
    /**
     * Adverts from the latest successful advert response; the banner click handler indexes into
     * this list by banner position, so it must stay in the same order as imageList.
     */
    private List<AdvertisementBean> content;

    /**
     * The same list instance is handed to HomeDemandAdapter, so getDemandList refills it in place
     * and then calls notifyDataSetChanged instead of giving the adapter a new list; the item click
     * handler also reads from it by position.
     */
    private List<SupplyDemandBean> demandBeanList = new ArrayList<>();
    /**
     * Picture URLs built from content in the same order, passed to the banner's ImageAdapter.
     */
    ArrayList<String> imageList;
    /**
     * Collects the results of both company requests: getBusinessCardList clears it and adds the
     * top manufacturers, then getCompanyList appends the recommended list before handing it to
     * companyAdapter.
     */
    private List<BusinessCardBean> businessCardBeans = new ArrayList<>();
    private HomeCompanyAdapter companyAdapter;
    /**
     * 构建控件
     */
    @Override
    protected void initView() {
        // The video-module flag picks one of two entry blocks; llNoVideo is also a click target in
        // onClick, where it opens the business card list instead of the video screen.
        if (JGApplication.getConfigSystem().getData().isVideoModule()) {
            clOkVideo.setVisibility(View.VISIBLE);
            llNoVideo.setVisibility(View.GONE);
        } else {
            clOkVideo.setVisibility(View.GONE);
            llNoVideo.setVisibility(View.VISIBLE);
        }
        new TitleBuilderView(getContentView()).setMiddleTitleText("车床圈");
        // The company list uses a default LinearLayoutManager, which is vertical, like the demand
        // list below.
        rlvCompany.setLayoutManager(new LinearLayoutManager(mActivity));
        companyAdapter = new HomeCompanyAdapter();
        rlvCompany.setAdapter(companyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDemand.setLayoutManager(linearLayoutManager);

        // The close button is shown only when the ad-block switch is on; homePageAdvertisement
        // checks the same switch before honouring a saved dismissal.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            id_tv_close.setVisibility(View.VISIBLE);
        } else {
            id_tv_close.setVisibility(View.GONE);
        }
        //关闭广告
        id_tv_close.setOnClickListener(view -> {
            //点击关闭按钮显示弹框
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);


            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");

            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();

                // keyPosition and keyTime are assigned in homePageAdvertisement under the same
                // switch that makes this button visible; the saved flag and timestamp are what the
                // next homePageAdvertisement call reads to keep the banner hidden.
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                // Hides the banner right away; the stored flag only takes effect the next time
                // homePageAdvertisement runs.
                mConstraintLayout.setVisibility(View.GONE);

            });
            generalDialog.setOnCureButtonClickListener(dialog -> {
                dialog.dismiss();

            });
            generalDialog.show();

        });


    }

    /**
     * 注入数据
     */
    @Override
    protected void initData() {

        homePageAdvertisement();
        setDemandRecyclerAdapter();
        loadData();
    }

    /**
     * Preference keys for the banner's dismissed flag and dismissal time; set only when the
     * ad-block switch is on.
     */
    private String keyPosition;
    private String keyTime;

    /**
     * 首页广告
     */
    private void homePageAdvertisement() {

        // With the switch on and a saved dismissal, the banner stays hidden until the configured
        // number of days has passed. Example: dismissed 2.5 days ago with AdBlockDays 0, the limit
        // is 3, so 2.5 > 3 is false and the method returns; with AdBlockDays 2, 2.5 > 2 is true,
        // the flag is cleared and the adverts are requested again.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";
            if ((SharedPreferencesHelper.getBannerView(keyPosition))) {
                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                // Converts elapsed milliseconds to fractional days, so 36 hours gives 1.5.
                float differenTime = (System.currentTimeMillis() - bannerViewTime) / 1000f / 60f / 60f / 24f;
                int showTime = JGApplication.getConfigSystem().getData().getAdBlockDays();
                // A configured value of 0 is treated as a 3-day limit.
                if ((showTime == 0 ? differenTime > 3 : differenTime > showTime)) {
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    mConstraintLayout.setVisibility(View.GONE);
                    // Returning here skips the advert request, so content and the banner stay
                    // unset while the dismissal lasts.
                    return;
                }
            } else {
                // Not dismissed: the banner area is shown before the response, and the response
                // may hide it again if no adverts come back.
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }
        // Requests adverts for position 7, sending page 0 and size 10 as query parameters.
        HashMap<String, String> homeAdvertisementMap = new HashMap<>();
        homeAdvertisementMap.put("position", "7");
        homeAdvertisementMap.put("size", "10");
        homeAdvertisementMap.put("page", "0");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(homeAdvertisementMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告列表" + e.toString());


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告列表" + response);
                // "000" is the success code checked by every request here; any other code leaves
                // the banner's visibility unchanged, and onError only logs.
                AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                if ("000".equals(advertisementListBean.getCode())) {
                    // Replaces content, which the banner click handler then uses; an empty or null
                    // list hides the banner area.
                    content = advertisementListBean.getData().getContent();
                    if (content != null && content.size() > 0) {
                        mConstraintLayout.setVisibility(View.VISIBLE);
                        setHomePageAdvertisement();

                    } else {
                        mConstraintLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 广告
     */
    private void setHomePageAdvertisement() {
        // Pictures are collected in the same order as content, so banner position N maps to
        // content.get(N) in setOnItemClickListener.
        imageList = new ArrayList<>();
        for (AdvertisementBean advertisementBean : content) {
            imageList.add(advertisementBean.getPic());
        }
        setActiveBannerAdapter(imageList);
    }

    /**
     * 需求
     */
    private void setDemandRecyclerAdapter() {

        // The adapter is created on the empty demandBeanList; rows appear only after getDemandList
        // fills that list and notifies.
        demandRecyclerAdapter = new HomeDemandAdapter(demandBeanList);
        mRecyclerViewDemand.setAdapter(demandRecyclerAdapter);
        // 条目点击事件
        demandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The cast assumes the host activity is MainActivity; when showTipsDialog returns
            // true, the click is dropped before the double-click check.
            if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }


            Bundle bundle = new Bundle();

            // The item id is turned into a string by concatenation, and the details screen reads
            // it under the key supplyId.
            bundle.putString("supplyId", demandBeanList.get(position).getId() + "");
            // A supplyType of "2" opens SupplyDemandDetailsActivity; any other value opens
            // DemandDetailsActivity with the same bundle.
            if (demandBeanList.get(position).getSupplyType().equals("2")) {
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            } else {
                UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
            }


        });
    }

    /**
     * 设置广告
     */

    private void setActiveBannerAdapter(ArrayList<String> imageList) {
        // 设置轮播适配器
        mBanner.addBannerLifecycleObserver(getLifecycleActivity())//添加生命周期观察者
                .setAdapter(new ImageAdapter(imageList))
                .setIndicator(new CircleIndicator(getLifecycleActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));
        // 设置轮播Banner条目点击事件
        mBanner.setOnBannerListener((object, position) -> setOnItemClickListener(position));
    }

    /**
     * 设置广告点击
     */
    private void setOnItemClickListener(int position) {
        // Runs for a banner page click, with position being the banner page index.
        if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Relies on content still matching the images shown; content is replaced only on a
        // successful advert response, which also rebuilds the banner.
        AdvertisementBean advertisementBean = content.get(position);
        // AdClickUitls decides what the advert click does, based on the bean it receives.
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);
    }

    /**
     * 监听事件
     */
    @Override
    protected void initListener() {
        // Refresh runs loadData only, so the banner is not reloaded; load-more is off because the
        // home lists are not paged here.
        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> loadData());
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);

        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bundle is filled before the tips-dialog check; the userId comes from the
                // adapter's current data at the clicked position.
                bundle.putString("userId", companyAdapter.getData().get(position).getUserId());
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }

                UiManager.startActivity(mActivity, PopularCompanyActivity.class, bundle);
                return;
            }
        });

    }

    /**
     * 接收数据
     */
    @Override
    protected void initBundle() {

    }

    /**
     * 获取内容布局
     *
     * @return 内容布局文件ID
     */
    @Override
    protected int initLayout() {
        // Layout resource whose views the BindView fields above are bound to.
        return R.layout.fragment_layout_home_page1;
    }

    /**
     * The three requests run independently. The refresh indicator is finished by whichever demand
     * or company callback reaches finishRefresh; setNoticeList never calls it.
     */
    private void loadData() {
        setNoticeList();
        getDemandList();

        getBusinessCardList();

    }

    /**
     * 推荐厂家
     */
    private void getBusinessCardList() {
        // Clearing here keeps a refresh from duplicating companies; getCompanyList does not clear,
        // so it relies on this call running first.
        businessCardBeans.clear();
        HashMap<String, String> businessCardMap = new HashMap<>();


        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when an access token is present; without one, the
        // request goes out with no header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {

            getBuilder.addHeader("Authorization", "bearer"
                    + JGApplication.getAccess_token());
        }

        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor")).params(businessCardMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("推荐厂家" + e.toString());
                mSmartRefreshLayoutHomePage.finishRefresh(false);
                getCompanyList();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("推荐厂家" + response);
                PowerfulEnterpriseListBean enterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                // On success, the top manufacturers (if any) are added and the recommended request
                // is chained. On any other code, the section is hidden and getCompanyList is not
                // called, so this path never finishes the refresh indicator.
                if ("000".equals(enterpriseListBean.getCode())) {
                    if (enterpriseListBean.getData() != null && enterpriseListBean.getData().size() != 0) {
                        businessCardBeans.addAll(enterpriseListBean.getData());
                    }
                    getCompanyList();
                } else {
                    llCompany.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Second half of the company chain, called only from getBusinessCardList. Recommended
     * companies are appended after the top manufacturers, so with 2 top and 5 recommended the
     * adapter shows 7, top ones first.
     */
    private void getCompanyList() {
        HashMap<String, String> businessCardMap = new HashMap<>();


        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {

            getBuilder.addHeader("Authorization", "bearer"
                    + JGApplication.getAccess_token());
        }

        getBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList")).params(businessCardMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("推荐厂家" + e.toString());
                mSmartRefreshLayoutHomePage.finishRefresh(false);

                // An error here hides the whole company section, even if top manufacturers were
                // already collected.
                llCompany.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("推荐厂家" + response);
                PowerfulEnterpriseListBean enterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                if ("000".equals(enterpriseListBean.getCode())) {
                    // An empty recommended list hides the section and skips setList and
                    // finishRefresh(true), whatever the top request returned.
                    if (enterpriseListBean.getData() == null || enterpriseListBean.getData().size() == 0) {
                        llCompany.setVisibility(View.GONE);
                    } else {
                        businessCardBeans.addAll(enterpriseListBean.getData());
                        // The adapter receives the shared businessCardBeans list, the same list
                        // that the next getBusinessCardList call clears.
                        companyAdapter.setList(businessCardBeans);
                        mSmartRefreshLayoutHomePage.finishRefresh(true);


                        if (businessCardBeans.size() == 0) {
                            llCompany.setVisibility(View.GONE);

                        } else {
                            llCompany.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 公告列表
     */
    private void setNoticeList() {

        HashMap<String, String> noticeMap = new HashMap<>();
        // Requests notices for position 7, matching the advert position used above.
        noticeMap.put("annPosition", "7");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ann/getList")).params(noticeMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("公告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("公告列表" + response);
                NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                if ("000".equals(noticeListBean.getCode())) {
                    List<NoticeBean> content = noticeListBean.getData().getContent();
                    if (content != null && content.size() > 0) {
                        // Joins all notice titles into one line, each followed by a space, so two
                        // titles "A" and "B" become "A B ".
                        StringBuilder sb = new StringBuilder();
                        mTvExpressNews.setVisibility(View.VISIBLE);
                        for (NoticeBean noticeData : content) {

                            sb.append(noticeData.getTitle());
                            sb.append(" ");
                        }
                        mTvExpressNews.setText(sb.toString());
                        // Marks the view as selected so that it can scroll if the layout sets a
                        // marquee ellipsize; a TextView scrolls a marquee only while selected.
                        mTvExpressNews.setSelected(true);
                    } else {
                        // With no notices, a fixed greeting is shown instead of hiding the line; a
                        // non-success code or an error leaves the text as it was.
                        mTvExpressNews.setVisibility(View.VISIBLE);
                        mTvExpressNews.setText("欢迎使用车床");
                    }
                }
            }
        });
    }

    /**
     * 获取推荐需求
     */
    private void getDemandList() {

        HashMap<String, String> wantBuyMap = new HashMap<>();
        // Asks for supply entries of type 4.
        wantBuyMap.put("supplyType", "4");

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList")).params(wantBuyMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                mSmartRefreshLayoutHomePage.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandRecommendBean recommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                if ("000".equals(recommendBean.getCode())) {
                    // An empty result hides the demand section and leaves the previous items in
                    // the list; rows show it again.
                    if (recommendBean.getData().size() == 0) {
                        llDemand.setVisibility(View.GONE);
                    } else {
                        llDemand.setVisibility(View.VISIBLE);
                        List<SupplyDemandBean> demandBeans = recommendBean.getData();
                        demandBeanList.clear();
                        demandBeanList.addAll(demandBeans);
                        demandRecyclerAdapter.notifyDataSetChanged();
                    }
                    // Any success code finishes the refresh as successful, whether or not it
                    // returned items; a non-success code hides the section without finishing the
                    // refresh.
                    mSmartRefreshLayoutHomePage.finishRefresh(true);
                } else {
                    llDemand.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 快捷按钮点击事件
     */
    @OnClick({R.id.ll_buy_home, R.id.tv_more_supply_home,R.id.llCheChuang, R.id.llMoChuang, R.id.llTangxi,R.id.llQiTa, R.id.tv_more_company_home,R.id.ll_video,R.id.clBusinessCard,R.id.id_ll_customer_service,R.id.llNoVideo})
    public void onClick(View view) {
        // Each case runs the tips-dialog check before acting and returns early, skipping
        // navigation, when it returns true.
        switch (view.getId()) {


            // Both the supply "more" link and the purchase shortcut post MinaSwitchFragmentBus(4)
            // on the default EventBus for its subscriber to handle, instead of starting an
            // activity.
            case R.id.tv_more_supply_home: // 更多供需
            case R.id.ll_buy_home:        //查看采购
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }
                EventBus.getDefault().post(new MinaSwitchFragmentBus(4));

                break;
            // Opens the full recommended-company screen with no extras.
            case R.id.tv_more_company_home:


                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }
                UiManager.startActivity(mActivity, RecommendCompanyActivity.class);
                break;

            // The four category tiles open the same CompanyDetailsListActivity and differ only in
            // the manufacturerClassificationId string; llTangxi sends "4" and llQiTa sends "3", so
            // the ids do not follow the tile order.
            case R.id.llCheChuang:
                Bundle bundle = new Bundle();
                bundle.putSerializable("manufacturerClassificationId", "1");
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }

                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle);
                break;
            case R.id.llMoChuang:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("manufacturerClassificationId", "2");
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }

                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle1);

                break;
            case R.id.llTangxi:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("manufacturerClassificationId", "4");
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }

                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle2);

                break;
            case R.id.llQiTa:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("manufacturerClassificationId", "3");
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }

                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle3);
                break;
            // Reached only when the video block is visible, as set by the video-module flag in
            // initView.
            case R.id.ll_video://视频
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }

                UiManager.startActivity(mActivity, VideoActivity.class);
                break;
            // The business-card tile and the no-video block both open BusinessCardListActivity, so
            // the block shown when video is off still leads somewhere.
            case R.id.clBusinessCard:
            case R.id.llNoVideo:
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }
                UiManager.startActivity(mActivity, BusinessCardListActivity.class);

                break;
            case R.id.id_ll_customer_service:
                if (((MainActivity) (getLifecycleActivity())).showTipsDialog()) {
                    return;
                }
                // Started with a plain Intent instead of UiManager, so that the type extra
                // "CUSTOMER_SERVICE" can be passed.
                startActivity(new Intent(mActivity, CustomerServiceActivity.class)
                        .putExtra("type", "CUSTOMER_SERVICE"));
                break;

            default:
                break;
        }
    }


}
