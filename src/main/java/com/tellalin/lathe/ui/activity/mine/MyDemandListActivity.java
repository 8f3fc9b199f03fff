/*
 * Shows the user's supply entries of one fixed type as a paged list, filtered by three tabs.
 * Selecting a tab sets dealStatus and starts a pull-to-refresh, whose handler resets page to 0,
 * clears the adapter and calls loadData; load-more increments page instead. loadData sends the
 * page, status and type as query parameters with a bearer token, drops entries whose status is 99,
 * and either replaces or appends the adapter's rows depending on page. An EventBus event also
 * reloads the first page, and tapping a row opens the details screen with that row's id.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.supply.DemandRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.ui.activity.supply.MySupplyDemandDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDemandListActivity extends MyBaseActivity implements View.OnClickListener {
    DemandRecyclerAdapter demandRecyclerAdapter;

    @BindView(R.id.id_recycler_view_my_demand)
    RecyclerView mRecyclerViewMyDemand;
    @BindView(R.id.id_smart_refresh_layout_my_demand)
    SmartRefreshLayout mSmartRefreshLayoutMyDemand;
    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;
    /**
     * Holds the tab captions; the tab listener compares the selected tab's text against this list
     * to choose dealStatus, so the captions and this list must stay in step.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * Zero-based page index sent to the server; loadData uses it to decide between replacing the
     * list (0) and appending (above 0).
     */
    private int page = 0;
    /**
     * Filter value sent as dealStatus; set for the first tab in setTabLayoutView and afterwards
     * changed only by tab selection.
     */
    private String dealStatus = "";


    @Override
    protected int initLayout() {
        return R.layout.activity_my_demand_list;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewMyDemand.setLayoutManager(layoutManager);

        setTabLayoutView();
        findView(R.id.rl_go_back).setOnClickListener(this);
    }

    /**
     * 设置顶部tab切换
     */
    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        // MODE_FIXED spreads the three tabs over the full width instead of letting them scroll.
        mTabSupplyDemand.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(2)));
        mTabSupplyDemand.addTab(mTabList.get(0));
        mTabSupplyDemand.addTab(mTabList.get(1));
        mTabSupplyDemand.addTab(mTabList.get(2));
        mTabSupplyDemand.selectTab(mTabList.get(0));
        // Set directly to match the preselected first tab, because the first load in initData
        // calls loadData without going through the tab listener.
        dealStatus = "0";


    }

    @Override
    protected void initData() {
        //查询采购数据
        setDemandRecyclerAdapter();
        // Reset before the first request so the response replaces the list rather than appending
        // to it.
        page = 0;
        loadData();
    }

    private void setDemandRecyclerAdapter() {
        demandRecyclerAdapter = new DemandRecyclerAdapter();
        mRecyclerViewMyDemand.setAdapter(demandRecyclerAdapter);

        // The position indexes the adapter's current data, so the id is read at click time, after
        // any refresh or append has changed the rows.
        demandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandRecyclerAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, MySupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutMyDemand.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 0 has loaded, a pull-up sets page to 1, and the rows
                // returned for page 1 are appended.
                page++;
                loadData();
                // Ends the loading indicator right away; the request itself completes later in
                // loadData's callback.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                // Clearing first removes the previous filter's rows while the new first page
                // loads.
                demandRecyclerAdapter.setNewInstance(null);
                loadData();
                refreshLayout.finishRefresh();
            }
        });
        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by caption rather than position; a caption matching no entry
                // leaves dealStatus unchanged.
                String tabItem = tab.getText().toString();
                if (mTitleDatas.get(0).equals(tabItem)) {
                    dealStatus = "0";
                } else if (mTitleDatas.get(1).equals(tabItem)) {
                    dealStatus = "32";
                } else if (mTitleDatas.get(2).equals(tabItem)) {
                    dealStatus = "-1";

                }
                // autoRefresh runs onRefresh, which resets page and reloads with the new
                // dealStatus.
                mSmartRefreshLayoutMyDemand.autoRefresh();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadData() {
        // Query parameters: fixed page size 10, the current page, the tab's dealStatus and a fixed
        // supplyType.
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("page", page + "");
        map.put("dealStatus", dealStatus);
        map.put("supplyType", "4");
        LogUtils.i(map.toString());
        // The token comes from shared preferences, with an empty string when none is stored.
        String access_token = SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getSupplyList"))
                .params(map)
                .addHeader("Authorization", "bearer" + access_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        // Passing false to both finish calls marks the refresh and the load-more
                        // as failed; the adapter keeps its current rows.
                        mSmartRefreshLayoutMyDemand.finishRefresh(false);
                        mSmartRefreshLayoutMyDemand.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandListBean supplyListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // a for-each loop would throw when deleting from the same list.
                        Iterator<SupplyDemandBean> iterator = supplyListBean.getData().getContent().iterator();
                        //剔除状态为99的条目
                        while (iterator.hasNext()) {
                            if (99 == iterator.next().getStatus()) {
                                iterator.remove();
                            }
                        }
                        // Page 0 replaces the whole list; a load-more page is appended.
                        if (page > 0) demandRecyclerAdapter.addData(supplyListBean.getData().getContent());
                        else demandRecyclerAdapter.setList(supplyListBean.getData().getContent());

                        // On the last page, further pull-ups are stopped with a no-more-data
                        // state.
                        if (supplyListBean.getData().isLast()) {
                            mSmartRefreshLayoutMyDemand.finishLoadMoreWithNoMoreData();
                        }

                        if (demandRecyclerAdapter == null) {
                            setDemandRecyclerAdapter();
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        // The only view given this listener is the back button, so any click here closes the
        // screen.
        finish();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus event) {
        page = 0;
        loadData();
    }
}
