/*
 * Shows one person's business card, taken from the Intent, and below it three switchable lists
 * fetched for that userId: circle posts, supply posts and demand posts. A tab click sets type,
 * resets page to 0 and starts a load. The single SmartRefreshLayout's pull-to-refresh and
 * load-more callbacks read type to pick which of the three loaders runs. The shared fields page,
 * refresh and LoadMore carry each request's intent into its async callback, which either replaces
 * or appends the list and then clears both flags.
 */
package com.tellalin.lathe.ui.activity.businesscard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.businesscard.HomeDemandAdapter1;
import com.tellalin.lathe.adapter.circle.CircleListRecyclerAdapter1;
import com.tellalin.lathe.adapter.supply.SupplyDemandAdapter1;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleListBean;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名片详情
 */
public class BusinessCardDetailsActivity extends MyBaseActivity {

    /**
     * Shared by all three tabs: its refresh and load-more callbacks are routed by type, and its
     * no-more-data state is reset on every tab switch and on each pull-to-refresh.
     */
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Bound as a RecyclerView; it shows the circle list through circleListRecyclerAdapter.
     */
    @BindView(R.id.mSmartRefreshLayoutCircle)
    RecyclerView mSmartRefreshLayoutCircle;
    /**
     * rlCircle, rlSupply and rlDemand are the three tab containers; each tab click makes exactly
     * one of them visible and hides the other two.
     */
    @BindView(R.id.rlCircle)
    RelativeLayout rlCircle;
    @BindView(R.id.rlSupply)
    RelativeLayout rlSupply;
    @BindView(R.id.rlDemand)
    RelativeLayout rlDemand;
    @BindView(R.id.mRecyclerViewDemand)
    RecyclerView mRecyclerViewDemand;

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;  //头像
    @BindView(R.id.id_tv_name)
    TextView mTvName;  //姓名
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;  //公司名
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;  //地址
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;  //电话


    @BindView(R.id.tvCircle)
    TextView tvCircle;  //朋友圈
    @BindView(R.id.tvSupply)
    TextView tvSupply;  //供应
    @BindView(R.id.tvDemand)
    TextView tvDemand;  //求购
    @BindView(R.id.tvPosition)
    TextView tvPosition;  //职位
    @BindView(R.id.tvCompanyBusiness)
    TextView tvCompanyBusiness;  //公司主营
    /**
     * Declared as a TextView; initView makes it the dial button.
     */
    @BindView(R.id.rlPhone)
    TextView rlPhone;  //电话

    /**
     * Read from the Intent in initView and sent as the userId parameter of all three list
     * requests.
     */
    private String userId;
    /**
     * Backs mRecyclerView for the supply tab; used as soon as the supply tab is clicked, so it
     * must already be built by supplyAdapter.
     */
    SupplyDemandAdapter1 supplyDemandRecyclerAdapter;
    /**
     * Backs mRecyclerViewDemand for the demand tab, built by demandAdapter.
     */
    HomeDemandAdapter1 demandAdapter;
    CardDetailBean cardDetailBean;
    /**
     * True from a load-more trigger until its response or error; a success appends the page, and a
     * failure steps page back by one.
     */
    boolean LoadMore = false;
    /**
     * True while a first-page load is pending; a successful response replaces the list instead of
     * appending to it.
     */
    boolean refresh = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The caller must pass a cardDetailBean extra whose getData() is non-null, since the
        // header fields below dereference it without a check.
        userId = getIntent().getStringExtra("userId");
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        CardDetailBean.DataBean data = cardDetailBean.getData();
        // 获取图片
        GlideUtils.loadCircularImg(mActivity, data.getAvatarUrl(), mIvHeadPortrait);
        mTvName.setText(data.getName());
        mTvCompanyName.setText(data.getCompanyName());
        tvPosition.setText(cardDetailBean.getData().getUserType());
        // Kept as a String so the same value is both displayed and dialled by the click handler
        // below.
        String phone = String.valueOf(data.getPhone());
        mTvPhone.setText(phone);
        mTvAddress.setText(data.getDistrict());
        // Only set when non-empty, so otherwise the layout's own text for this view stays.
        if (StringUtils.isNotEmpty(data.getMainBusiness())){
            tvCompanyBusiness.setText(data.getMainBusiness());
        }
        // An empty phone falls back to the custom_phone string resource, so the button always
        // opens the dialler with some number.
        rlPhone.setOnClickListener(view -> {
            if (StringUtils.isNotEmpty(phone)){
                CallPhoneUtils.DIALPhone(mActivity,phone);
            }else {
                CallPhoneUtils.DIALPhone(mActivity,getResources().getString(R.string.custom_phone));
            }

        });
        tvCircle.setOnClickListener(view -> {
            rlCircle.setVisibility(View.VISIBLE);
            rlSupply.setVisibility(View.GONE);
            rlDemand.setVisibility(View.GONE);
            tvCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSupply.setTextColor(getResources().getColor(R.color.black));
            tvDemand.setTextColor(getResources().getColor(R.color.black));
            // Clears a no-more-data state left by another tab reaching its last page; without it
            // load-more would stay blocked on this tab.
            mSmartRefreshLayout.resetNoMoreData();
            type = 0;
            page = 0;
            circleLoadData();
            // The request completes in a later callback, so setting refresh after starting it
            // still marks this load as replacing the first page.
            refresh = true;
        });
        tvSupply.setOnClickListener(view -> {
            rlCircle.setVisibility(View.GONE);
            rlSupply.setVisibility(View.VISIBLE);
            rlDemand.setVisibility(View.GONE);
            tvSupply.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvCircle.setTextColor(getResources().getColor(R.color.black));
            tvDemand.setTextColor(getResources().getColor(R.color.black));
            mSmartRefreshLayout.resetNoMoreData();
            // Empties the supply list first so the previous rows are not shown while the new first
            // page loads.
            supplyDemandRecyclerAdapter.setNewInstance(null);
            type = 1;
            page = 0;
            refresh = true;
            loadDataSupply();
        });
        tvDemand.setOnClickListener(view -> {
            rlCircle.setVisibility(View.GONE);
            rlSupply.setVisibility(View.GONE);
            rlDemand.setVisibility(View.VISIBLE);
            tvDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSupply.setTextColor(getResources().getColor(R.color.black));
            tvCircle.setTextColor(getResources().getColor(R.color.black));
            mSmartRefreshLayout.resetNoMoreData();
            supplyDemandRecyclerAdapter.setNewInstance(null);
            refresh = true;
            type = 2;
            page = 0;
            loadDataDemand();
        });
        // circleAdapter also starts the first circle load, so the screen opens on the circle tab,
        // matching type's initial value 0.
        circleAdapter();
        supplyAdapter();
        demandAdapter();
    }

    //求购
    private void demandAdapter() {
        demandAdapter = new HomeDemandAdapter1();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewDemand.setLayoutManager(manager);
        mRecyclerViewDemand.setAdapter(demandAdapter);
        // A click within the double-click window is ignored. The id goes out as the "supplyId"
        // extra, and the item's supplyType picks the screen: "2" opens
        // SupplyDemandDetailsActivity, any other value DemandDetailsActivity.
        demandAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Prefixing "" turns the id into a String whatever type getId returns.
            bundle.putString("supplyId", "" + demandAdapter.getData().get(position).getId());
            // supplyType must be non-null here because equals is called on it.
            if (demandAdapter.getData().get(position).getSupplyType().equals("2")) {
                //供应详情页
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            } else {
                //需求详情页
                UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
            }
        });
    }

    private CircleListRecyclerAdapter1 circleListRecyclerAdapter;
    /**
     * Handed to the circle adapter and changed only in place with clear and addAll plus
     * notifyDataSetChanged; the click handler reads it by position, so it must stay in step with
     * the displayed rows.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Selects the tab served by load-more and refresh: 0 is circle, 1 is supply, and any other
     * value falls to demand.
     */
    int type = 0;

    //朋友圈
    private void circleAdapter() {
        mSmartRefreshLayout.setEnableLoadMore(true);
        circleListRecyclerAdapter = new CircleListRecyclerAdapter1(mActivity, circleBeanList);
        circleListRecyclerAdapter.showActions = false; // this screen handles no CircleListBus
        mSmartRefreshLayoutCircle.setLayoutManager(new LinearLayoutManager(mActivity));
        mSmartRefreshLayoutCircle.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String id = circleBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("circleId", id);
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
        });
        // Set before the first request so its response replaces the empty list.
        refresh = true;
        circleLoadData();
    }

    /**
     * Fetches one page of 10 circle posts for userId, with status 1, from /circle/getList. The
     * page number comes from the shared page field, which starts at 0.
     */
    private void circleLoadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        map.put("status", "1");
        map.put("userId", userId);
        LogUtils.i(map.toString());
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        // The Authorization header is sent only when a token is stored; otherwise the request goes
        // out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both flags are cleared here so a later response is not merged by a
                        // request that already failed; a failed load-more steps the page back.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                        // Comparing the constant first sends a null code to the else branch
                        // instead of throwing.
                        if ("000".equals(bean.getCode())) {
                            List<CircleBean> content = bean.getData().getContent();
                            // If the adapter is missing, circleAdapter builds it and also sets
                            // refresh and starts another circle load.
                            if (circleListRecyclerAdapter == null) {
                                circleAdapter();
                            }
                            // refresh replaces the list and LoadMore appends to it; if neither
                            // flag is set, the page is dropped.
                            if (refresh) {
                                circleBeanList.clear();
                                circleBeanList.addAll(content);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                circleBeanList.addAll(content);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // Marking no more data stops further load-more calls until
                            // resetNoMoreData runs on a tab switch or pull-to-refresh.
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            // Example: a load-more moved page from 2 to 3; stepping back to 2 here
                            // means the next load-more asks for page 3 again.
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }


    /**
     * Zero-based page shared by all three tabs: tab clicks and refresh set it to 0, and each
     * load-more adds 1 before its request.
     */
    private int page = 0;

    private void supplyAdapter() {
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Unlike the other two list click handlers, this one has no double-click guard.
        supplyDemandRecyclerAdapter = new SupplyDemandAdapter1();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.notifyDataSetChanged();
        supplyDemandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // getId is passed as is, so it must already be a String for putString.
            bundle.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(position).getId());
            if (supplyDemandRecyclerAdapter.getData().get(position).getSupplyType().equals("2")) {
                //供应详情页
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            } else {
                //需求详情页
                UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
            }
        });
    }


    //调取供应列表
    private void loadDataSupply() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        map.put("supplyType", "2");
        map.put("status", "1");
        map.put("userId", userId);
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        if (bean.getCode().equals("000")) {
                            List<SupplyDemandBean> content = bean.getData().getContent();
                            // setNewInstance swaps the adapter's whole list for the new page;
                            // addData below appends instead.
                            if (refresh) {
                                supplyDemandRecyclerAdapter.setNewInstance(content);
                            }
                            if (LoadMore) {

                                supplyDemandRecyclerAdapter.addData(content);
                            }
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            if (LoadMore) page--;
                        }
                        // Unlike the circle loader, this runs after both success and error-code
                        // responses, so the flags clear and the refresh layout finishes as
                        // successful either way; only page is stepped back on an error during
                        // load-more.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                });
    }
    //调取需求列表
    private void loadDataDemand() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        map.put("supplyType", "4");
        map.put("status", "1");
        map.put("userId", userId);
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("求购列表" + e.toString());
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("求购列表" + response);
                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        if (bean.getCode().equals("000")) {
                            List<SupplyDemandBean> content = bean.getData().getContent();
                            if (refresh) {
                                demandAdapter.setNewInstance(content);
                            }
                            if (LoadMore) {

                                demandAdapter.addData(content);
                            }
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            if (LoadMore) page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                });
    }


    @Override
    protected void initTitle() {
        // The back arrow on the title bar just finishes this activity.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("企业详情").setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is increased before the request so the loader sends the next page number.
                page++;
                if (type == 0) {
                    circleLoadData();
                } else if (type == 1) {
                    loadDataSupply();
                } else {
                    loadDataDemand();
                }

                // As with the tab clicks, the flag is set after the request starts but before its
                // callback runs, so the response appends.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state so load-more works again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();
                refresh = true;
                page = 0;
                if (type == 0) {
                    circleLoadData();
                } else if (type == 1) {
                    // Supply and demand lists are emptied before the fetch; the circle list is
                    // only replaced when its response arrives.
                    supplyDemandRecyclerAdapter.setNewInstance(null);
                    loadDataSupply();
                } else {
                    demandAdapter.setNewInstance(null);
                    loadDataDemand();
                }
            }
        });
    }
}
