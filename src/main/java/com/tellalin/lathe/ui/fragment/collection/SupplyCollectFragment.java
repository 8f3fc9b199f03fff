/*
 * Shows the user's collected entries of another kind as a paged, pull-to-refresh list, asking the
 * server with supplyType "2". The fragment owns supplyDemandBeans, the list handed to the adapter,
 * and loadData's callback edits that list in place and then notifies the adapter. The refresh and
 * LoadMore flags choose whether a page replaces or extends the list, and a failed or rejected
 * load-more steps page back so that the same page is asked for again. A SupplyRefreshBus event
 * restarts the list through the refresh layout.
 */
package com.tellalin.lathe.ui.fragment.collection;

import android.os.Bundle;
import android.view.View;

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
import com.tellalin.lathe.bus.SupplyRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.classification.AllClassificationContentBean;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏的供应
 */

public class SupplyCollectFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout_supply_demand)
    SmartRefreshLayout mSmartRefreshLayoutSupplyDemand;
    /**
     * The list object passed to the adapter's constructor. Click handling reads positions from it,
     * so every change has to be made on this same object and followed by a notify call.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    private StatusLayoutManager statusLayoutManager;

    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    /**
     * Zero-based page index. Refresh paths reset it to 0, load-more adds 1, and a failed load-more
     * takes that 1 back.
     */
    private int page = 1;

    /**
     * LoadMore and refresh mark the kind of request in flight; both are cleared when the request
     * ends.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSupplyDemand.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        setSupplyRecyclerAdapter();
        page = 0;
        refresh = true;
        loadData();
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        // 条目点击监听
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The item is read from supplyDemandBeans at the tapped position. A supplyType of "2"
            // opens SupplyDemandDetailsActivity and any other value opens DemandDetailsActivity,
            // each receiving the id as "supplyId".
            bundle.putString("supplyId", supplyDemandBeans.get(position).getId() + "");
            if (supplyDemandBeans.get(position).getSupplyType().equals("2")) {
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            } else {
                UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_collect_supply;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initListener() {
        //空布局，
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutSupplyDemand)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        loadData();
                        refresh = true;
                    }
                })
                .build();
        //下拉刷新、上拉加载
        mSmartRefreshLayoutSupplyDemand.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that loadData sends the next index.
                page = page + 1;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    //展示 收藏的供需信息列表
    private void loadData() {

        HashMap<String, String> params = new HashMap<>();
        // Ten items per page. The token header is added only when a token is stored.
        params.put("size", "10");
        params.put("page", page + "");
        params.put("supplyType", "2");
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    // For example, a load-more for page 3 that fails sets page back to 2, so the
                    // next pull-up asks for page 3 again. Any failure then shows the empty layout.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        // A failed load-more steps the page back.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutSupplyDemand.finishRefresh(false);
                        mSmartRefreshLayoutSupplyDemand.finishLoadMore(false);
                        statusLayoutManager.showEmptyLayout();//空数据展示

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        // The success layout is shown first; a refresh that returns no items
                        // switches back to the empty layout.
                        statusLayoutManager.showSuccessLayout();
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        if (supplyDemandListBean.getCode().equals("000")) {
                            List<SupplyDemandBean> content = supplyDemandListBean.getData().getContent();
                            if (supplyDemandRecyclerAdapter == null) {
                                setSupplyRecyclerAdapter();
                            }
                            if (refresh) {
                                if (content == null || content.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                // A refresh clears the old items before adding the new page, and a
                                // null page leaves the list empty rather than failing in addAll.
                                supplyDemandBeans.clear();
                                if (content != null) {
                                    supplyDemandBeans.addAll(content);
                                }
                                supplyDemandRecyclerAdapter.notifyDataSetChanged();
                            }
                            // A load-more appends after the existing items. A null page adds
                            // nothing, but page keeps its advanced value.
                            if (LoadMore && content != null) {
                                supplyDemandBeans.addAll(content);
                                supplyDemandRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (supplyDemandListBean.getData().isLast()) {
                                mSmartRefreshLayoutSupplyDemand.finishLoadMoreWithNoMoreData();
                            }

                        } else {
                            ToastUtil.showShort(mActivity, supplyDemandListBean.getMessage());
                            // A non-"000" code counts as a failed load-more too, so the page index
                            // is stepped back after the toast.
                            if (LoadMore) page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutSupplyDemand.finishRefresh(true);
                        // Both are finished because one listener serves both refresh and
                        // load-more, and the flags have already been cleared.
                        mSmartRefreshLayoutSupplyDemand.finishLoadMore(true);
                    }
                });

    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        // autoRefresh runs the same onRefresh callback as a manual pull, so any SupplyRefreshBus
        // post reloads from page 0 on the posting thread.
        mSmartRefreshLayoutSupplyDemand.autoRefresh();
    }
}
