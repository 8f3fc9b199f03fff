/*
 * Shows one user's supply entries as a paged vertical list, fetched from /supply/getList with
 * fixed supplyType and status filters. The first load and pull-to-refresh ask for page 0 and
 * replace the list, while load-more advances page and appends. Both paths go through loadData,
 * whose single response handler uses the refresh and LoadMore flags to choose between replacing
 * and appending. It then clears both flags and finishes the refresh layout's indicators. Tapping a
 * row opens the details screen with that row's id.
 */
package com.tellalin.lathe.ui.fragment.card;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.ui.activity.supply.MySupplyDemandDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CardSupplyFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Set while a load-more is pending; the handler then appends, and a failure steps page back.
     */
    boolean LoadMore = false;
    /**
     * Set while a page-0 load is pending; the handler then clears the list before adding.
     */
    boolean refresh = false;
    /**
     * Backing data given to the adapter; the response handler edits it and then calls
     * notifyDataSetChanged.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Zero-based page number sent to the server.
     */
    private int page = 0;
    private String userId;

    /**
     * Android needs this to recreate the fragment; the arguments set by the other constructor are
     * restored, so initBundle still finds userId.
     */
    public CardSupplyFragment() {
    }

    /**
     * userId is kept in the arguments, read back in initBundle and sent with every list request.
     */
    public CardSupplyFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initBundle() {
        userId = getArguments().getString("userId");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }

    @Override
    protected void initView() {
        LinearLayoutManager ll = new LinearLayoutManager(mActivity);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCard.setLayoutManager(ll);
    }

    @Override
    protected void initData() {
        refresh = true;
        // Page 0 with refresh set makes the first reply replace the list.
        page = 0;
        loadData();
        // Runs after the request is sent; the response handler also creates the adapter if it is
        // still null.
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes the same list the adapter shows, so the id belongs to the tapped
            // row.
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, MySupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request so the server returns the next page; error paths
                // step it back.
                page++;
                loadData();
                // The handler reads this flag when the reply arrives, so the rows are appended.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载前端页,重置状态.
                mSmartRefreshLayout.resetNoMoreData();
                // Refresh restarts from page 0; resetNoMoreData turns load-more back on after a
                // last-page reply disabled it.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyType", "2");
        params.put("status", "1");
        params.put("userId", userId);
        // Sent as a decimal string: after a refresh and two load-mores, page is 2 and the request
        // carries page=2.
        params.put("page", page + "");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        // The Authorization header is added only when a token is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                // Both flags are cleared and both indicators finished because the handler does not
                // know which gesture started the request. A failed load-more steps the page back.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Code "000" marks success. Any other code shows the server message, and a
                // load-more returns page to its earlier value, for example from 2 back to 1, so
                // the next load-more asks for page 2 again.
                if (supplyDemandListBean.getCode().equals("000")) {
                    List<SupplyDemandBean> addData = supplyDemandListBean.getData().getContent();
                    if (supplyDemandRecyclerAdapter == null) {
                        setSupplyRecyclerAdapter();
                    }
                    // The flags choose replace or append; with neither set, the data is parsed but
                    // not shown.
                    if (refresh) {
                        supplyDemandBeanList.clear();
                        supplyDemandBeanList.addAll(addData);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        supplyDemandBeanList.addAll(addData);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    // A last page turns off further load-more until onRefresh resets it.
                    if (supplyDemandListBean.getData().isLast()) {
                        //表示最后一页
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showShort(mActivity, supplyDemandListBean.getMessage());
                    if (LoadMore) page--;
                }
                // Flags are cleared and both indicators finished whatever the code, so neither
                // spinner is left running after a reply.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }
}
