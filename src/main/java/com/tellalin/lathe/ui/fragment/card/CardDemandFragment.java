/*
 * Lists one user's supply entries with supplyType "4" as a paged, pull-to-refresh list in the
 * shared card layout. The refresh layout's listener sets page and the refresh or LoadMore flag,
 * then calls loadData to request that page. The response handler reads the flags to replace or
 * extend supplyDemandBeanList, then clears them and stops the indicators. A tapped row opens the
 * detail screen with its id.
 */
package com.tellalin.lathe.ui.fragment.card;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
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

public class CardDemandFragment extends BaseFragment {
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private String userId;
    private SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Shared by the adapter and the response handler; it is cleared and refilled in place, never
     * reassigned.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Set by the refresh layout's listener and read by the response handlers to choose append or
     * replace; both flags are cleared after every response and every error.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index sent as "page"; no size parameter is sent with the request.
     */
    private int page = 0;

    public CardDemandFragment() {
    }

    public CardDemandFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }

    @Override
    protected void initBundle() {
        // getArguments() is used without a null check, so the fragment must be created through the
        // one-argument constructor or otherwise be given arguments.
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCard.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // The first load counts as a refresh so the response replaces the list; the adapter is
        // attached right after the request is sent and is created again in the handler only if
        // still null.
        refresh = true;
        page = 0;
        loadData();
        setDemandRecyclerAdapter();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request and steps back if it fails; for
                // example, at page 1 a failed load-more leaves page at 1, so the next attempt asks
                // for page 2 again.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a last page, so load-more works again once
                // the list starts over at page 0.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void setDemandRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Repeat taps within the double-click window are dropped, so the detail screen opens
            // once.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The row's id is read at tap time and passed on as supplyId.
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, MySupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("supplyType", "4");
        params.put("status", "1");
        params.put("page", page + "");
        // Query: userId, supplyType "4", status "1" and page. The token header is added only when
        // a token exists.
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                // On error both indicators stop and both flags are cleared, while the list stays as
                // it was. A failed load-more steps the page back.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Any code other than "000" carries no list: it is handled like an error.
                if (!"000".equals(bean.getCode())) {
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                    return;
                }
                List<SupplyDemandBean> list = bean.getData().getContent();
                if (supplyDemandRecyclerAdapter == null) {
                    setDemandRecyclerAdapter();
                }
                // Example: a refresh with page 0 returning 10 items leaves 10 rows; a following
                // load-more with page 1 returning 4 items leaves 14.
                if (refresh) {
                    supplyDemandBeanList.clear();
                    supplyDemandBeanList.addAll(list);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeanList.addAll(list);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);

                // isLast turns off load-more until the next pull-to-refresh calls resetNoMoreData.
                if (bean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

}
