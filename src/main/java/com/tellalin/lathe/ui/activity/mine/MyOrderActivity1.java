/*
 * Shows the member's orders from two endpoints merged into one list, with pull-to-refresh;
 * load-more is switched off when the listeners are set up. getList fetches ordinary orders, tags
 * each with type 1 and adds it to the shared content list, then calls getMemberFuseOrderList. That
 * method fetches fuse orders for the same page, tags them with type 2, appends them, and only then
 * hands content to the adapter. The two requests therefore run one after the other, and the list
 * changes only after the second response. The type tag selects the confirm endpoint and is passed
 * to the detail screen. A successful confirm calls autoRefresh, which clears content and reloads
 * both lists.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.mine.OrderAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.mine.OrderBean;
import com.tellalin.lathe.entity.mine.OrderListBean;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class MyOrderActivity1 extends MyBaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView; holds both kinds of order, and each row's type is set before it is
     * added.
     */
    OrderAdapter mAdapter;
    /**
     * Built in initListener and used by both request callbacks, so it must exist before the first
     * response is delivered.
     */
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order1;
    }

    @Override
    protected void initView() {
        // Header and footer are set here in code rather than taken from the layout.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mAdapter = new OrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("我的订单")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        getList();
    }

    /**
     * Zero-based page index sent to both endpoints with size 30. Refresh and a tap on the empty
     * view reset it to 0; with load-more disabled below, onLoadMore is the only place that raises
     * it.
     */
    int page = 0;
    /**
     * Collects items from both endpoints across responses and is cleared in onRefresh and on a tap
     * on the empty view. Item
     * clicks read from this list by position, so it has to stay in step with the adapter.
     */
    List<OrderBean> content = new ArrayList<>();

    @Override
    protected void initListener() {
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载更多功能
        mAdapter.addChildClickViewIds(R.id.btn_ok);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row's type decides which confirm endpoint is called: 1 for ordinary orders
                // and anything else for fuse orders.
                confirm(mAdapter.getItem(position).getType(), mAdapter.getItem(position).getId());
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, postion) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", content.get(postion).getId());
            // The detail screen receives the type as well as the id, so it can tell an ordinary
            // order from a fuse order.
            bundle.putInt("type", content.get(postion).getType());

            UiManager.startActivity(MyOrderActivity1.this, OrderDetailActivity.class, bundle);
        });
        // A tap on the empty view clears content and the adapter before reloading, for the same
        // reason as a refresh.
        statusLayoutManager = new StatusLayoutManager.Builder(mRefreshLayout)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        content.clear();
                        mAdapter.setNewInstance(null);
                        getList();
                    }
                })
                .build();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                // Both callbacks append to content, so it must be emptied before a reload;
                // otherwise 3 ordinary and 2 fuse orders would become 10 rows after one refresh.
                content.clear();
                mAdapter.setNewInstance(null);
                getList();
            }
        });
    }

    /**
     * 获取订单信息
     */
    private void getList() {
        // First step of the chain; the fuse request starts only after this response has been
        // parsed.
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"));
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 30 + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"))
                .params(map);
        // Without a non-empty token the request is sent with no Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // When this request fails, the fuse request is never made and the adapter
                        // is not updated.
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                        // The success layout is shown before parsing; the fuse callback may switch
                        // to the empty view afterwards.
                        statusLayoutManager.showSuccessLayout();
                        try {
                            LogUtils.i("我的订单" + response);
                            OrderListBean bean = JSON.parseObject(response, OrderListBean.class);
                            // Rows are added only when data exists and its content is non-empty;
                            // each is tagged with type 1 so that confirm and the detail screen
                            // treat it as an ordinary order.
                            if (bean.getData() != null && bean.getData().getContent().size() != 0) {
                                for (OrderBean orderBean : bean.getData().getContent()) {
                                    orderBean.setType(1);
                                    content.add(orderBean);
                                }
                            }
                            // Chained here so that fuse rows come after ordinary rows. If anything
                            // above throws, this line is skipped and the adapter is not updated
                            // for this load.
                            getMemberFuseOrderList();
                            if (bean.getData().isLast()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 获取融合订单列表
     */
    private void getMemberFuseOrderList() {
        // Uses the same page and size as the ordinary request, so both lists advance together.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 30 + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseOrderList"))
                .params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // A failure here shows the empty view, and ordinary rows already collected
                        // in content stay off screen until the next load.
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                        statusLayoutManager.showSuccessLayout();
                        try {
                            LogUtils.i("我的订单融合会员" + response);
                            OrderListBean bean = JSON.parseObject(response, OrderListBean.class);
                            if (bean.getData() != null && bean.getData().getContent().size() != 0) {
                                for (OrderBean orderBean : bean.getData().getContent()) {
                                    // Type 2 makes confirm choose the fuse endpoint and is passed
                                    // to the detail screen.
                                    orderBean.setType(2);
                                    content.add(orderBean);
                                }
                            }
                            // For page 0, content now holds this load's ordinary rows followed by
                            // its fuse rows. For example, 3 of type 1 and 2 of type 2 give
                            // positions 0 to 2 for ordinary orders and 3 to 4 for fuse orders. If
                            // content is empty, the empty view is shown.
                            if (page == 0) {
                                if (content == null || content.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                mAdapter.setNewInstance(content);
                            } else {
                                mAdapter.addData(content);
                            }

                            // Only this second response's last flag is checked here; the ordinary
                            // list's flag was handled in getList.
                            if (bean.getData().isLast()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } catch (Exception e) {
                            // A parse failure in either part of this response shows the empty
                            // view.
                            statusLayoutManager.showEmptyLayout();
                        }
                    }
                });
    }

    /**
     * 确认订单
     *
     * @param type 订单类型，1 为普通订单，其他为融合订单
     * @param id   订单 id
     */
    private void confirm(int type, String id) {
        String orderUrl;
        // Only type 1 uses the ordinary endpoint; every other value, including the 2 set on fuse
        // rows, uses the fuse endpoint.
        if (type == 1) {
            orderUrl = "/mine/order/confirm";
        } else {
            orderUrl = "/mine/fuseOrder/confirm";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(orderUrl));
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        // The Authorization header is added here even when the token is empty.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(orderUrl)).params(map).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On code "000", autoRefresh plays the refresh animation and fires
                        // onRefresh, which clears content and the adapter and then reruns both
                        // requests. Other codes and errors are only logged.
                        if (bean.getCode().equals("000")) {
                            ToastUtil.showShort("确认成功");
                            mRefreshLayout.autoRefresh();//自动刷新
                        }
                    }
                });
    }
}
