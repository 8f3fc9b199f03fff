/*
 * Shows the user's own supply posts as a paged list split over three review-status tabs, with
 * pull-to-refresh, load-more and a retry from the empty view. Every trigger (first load, pull, tab
 * change through autoRefresh, the empty view, a SupplyDemandRefreshBus event) sets page and a mode
 * flag around loadData. The GET callback of loadData either replaces or extends
 * supplyDemandBeanList, the list the adapter draws from. A request counter lets only the newest
 * response or error touch that state, and each callback clears both mode flags and ends the
 * refresh layout's spinners.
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
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.supply.MySupplyDemandRecyclerAdapter;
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
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的供应
 */
public class MySupplyListActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewMySupply;
    @BindView(R.id.id_smart_refresh_layout_supply)
    SmartRefreshLayout mSmartRefreshLayoutMySupply;
    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;
    /**
     * Built in initListener over the refresh layout; the callbacks of loadData switch it between
     * the list and the empty view, and a click on the empty view's child reloads page 0.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Built over supplyDemandBeanList; onResponse changes that list in place and then calls
     * notifyDataSetChanged, and the item click reads the same list by position.
     */
    MySupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * LoadMore and refresh tell onResponse whether to append the page or replace the list. Both
     * are cleared after the latest request's response or error, so the next callback starts with
     * neither mode set.
     */
    boolean LoadMore=false;
    boolean refresh=false;
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Tab titles; onTabSelected compares the selected tab's text with these to choose dealStatus,
     * so the three titles must stay distinct.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * Zero-based page index sent with a size of 10; reset to 0 for a refresh, raised by load-more,
     * and lowered again if that load fails.
     */
    private int page=0;
    /**
     * Review-status filter sent with each request and set from the selected tab; the mapping of
     * values is listed in loadData.
     */
    private String dealStatus="";
    /**
     * Counts list requests: only the response of the latest one is used, so a page for an earlier
     * tab or pull is dropped.
     */
    private int listRequest=0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_supply_list;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init();
        // Sets a vertical list and wires the back button to onClick, which finishes the activity;
        // the tabs are built here as well.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewMySupply.setLayoutManager(layoutManager);
        findView(R.id.rl_go_back).setOnClickListener(this);
        setTabLayoutView();
    }

    /**
     * 加载tab
     */
    private void setTabLayoutView() {
        // Tabs are added in the same title order that onTabSelected checks. dealStatus is set to
        // "0" directly to match the first tab, so the first load in initData uses that filter
        // without needing a tab event.
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        mTabSupplyDemand.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(0)));// 添加tab选项卡
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(1)));// 添加tab选项卡
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(2)));// 添加tab选项卡
        mTabSupplyDemand.addTab(mTabList.get(0));
        mTabSupplyDemand.addTab(mTabList.get(1));
        mTabSupplyDemand.addTab(mTabList.get(2));
        mTabSupplyDemand.selectTab(mTabList.get(0));
        dealStatus="0";
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // Attaches the adapter before the first request, then loads page 0. refresh is set after
        // loadData returns; this works because the request calls back later, when the flag is
        // already set. Every other trigger uses the same order.
        setSupplyRecyclerAdapter();
        page=0;
        loadData();
        refresh=true;
    }

    /**
     * 供应列表适配器
     */
    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new MySupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewMySupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The row's id goes to the details screen under the key "supplyId"; position
                // indexes supplyDemandBeanList, the list the adapter shows.
                bundle.putString("supplyId",supplyDemandBeanList.get(position).getId());
                UiManager.startActivity(mActivity, MySupplyDemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
        // A click on a child of the empty layout retries from page 0 in refresh mode, for example
        // after onError has shown that layout.
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutMySupply)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page=0;
                        loadData();
                        refresh=true;
                    }
                })
                .build();
        mSmartRefreshLayoutMySupply.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page, e.g. page 0 becomes 1; if this load fails, onError steps
                // it back so the next pull asks for the same page again.
                page++;
                loadData();
                LoadMore=true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=0;
                loadData();
                refresh=true;
            }
        });
        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text picks dealStatus, and a title not found in mTitleDatas leaves it
                // unchanged. autoRefresh then runs onRefresh, which reloads page 0 with the new
                // filter.
                String tabTitle=tab.getText().toString();
                if(mTitleDatas.get(0).equals(tabTitle)){
                    dealStatus="0";
                }else if(mTitleDatas.get(1).equals(tabTitle)){
                    dealStatus="32";
                }else if(mTitleDatas.get(2).equals(tabTitle)){
                    dealStatus="-1";
                }
                mSmartRefreshLayoutMySupply.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * 我发布的供应需求列表
     */
    private void loadData() {
        // Builds the query for one page of 10 posts with supplyType "2", the current dealStatus
        // and page. Each call takes a new number from listRequest. A callback whose number is no
        // longer the latest returns at once, so a slow page for an earlier tab cannot replace or
        // extend the current list, and it cannot change page or the flags.
        HashMap params = new HashMap();
        //0审核通过,32待审核,-1驳回
        params.put("size","10");
        params.put("dealStatus",dealStatus);
        params.put("page",page+"");
        params.put("supplyType","2");
        LogUtils.i(params.toString());
        final int thisRequest=++listRequest;
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getSupplyList"))
                .params(params)
                .addHeader("Authorization", "bearer"+ JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表"+e.toString());
                        if(thisRequest!=listRequest) return;
                        // After a failed load-more the page number is stepped back, e.g. 2 becomes
                        // 1, so the next pull requests page 2 again.
                        if(LoadMore) page--;
                        refresh=false;LoadMore=false;
                        mSmartRefreshLayoutMySupply.finishRefresh(false);
                        mSmartRefreshLayoutMySupply.finishLoadMore(false);
                        // The empty layout is shown for every failure, a failed load-more
                        // included; clicking it reloads from page 0.
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表"+response);
                        if(thisRequest!=listRequest) return;
                        statusLayoutManager.showSuccessLayout();
                        SupplyDemandListBean supplyListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        List<SupplyDemandBean> supplyReqList = supplyListBean.getData().getContent();

                        // 去掉状态为99的条目
                        Iterator<SupplyDemandBean> iterator = supplyReqList.iterator();
                        // Entries are removed from the parsed page before it is merged, so one
                        // page can add fewer than 10 rows, or none.
                        while (iterator.hasNext()) {
                            if(99==iterator.next().getStatus()){
                                iterator.remove();
                            }
                        }

                        // Creates the adapter if none exists, so the branches below always have
                        // one to notify.
                        if(supplyRecyclerAdapter==null){
                            setSupplyRecyclerAdapter();
                        }
                        // In refresh mode the list is replaced even when the page is empty, so old
                        // rows do not remain, and in that case the empty layout is shown. In
                        // load-more mode the page is appended, e.g. 10 rows plus 7 gives 17.
                        if(refresh){
                            if(supplyReqList==null || supplyReqList.size()==0){statusLayoutManager.showEmptyLayout();}
                            supplyDemandBeanList.clear();
                            supplyDemandBeanList.addAll(supplyReqList);
                            supplyRecyclerAdapter.notifyDataSetChanged();
                        }
                        if(LoadMore){
                            supplyDemandBeanList.addAll(supplyReqList);
                            supplyRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Both modes are cleared and both spinners ended, whichever one was
                        // running. When the server marks this page as the last one, load-more is
                        // closed with no more data.
                        refresh=false;LoadMore=false;
                        mSmartRefreshLayoutMySupply.finishRefresh(true);
                        mSmartRefreshLayoutMySupply.finishLoadMore(true);
                        if(supplyListBean.getData().isLast()){
                            mSmartRefreshLayoutMySupply.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        page=0;
        loadData();
        refresh=true;
    }
}
