/*
 * Shows the member's orders as a list fetched ten at a time, with pull-to-refresh and load-more.
 * The shared page counter drives getList: refresh and a tap on the empty view set it to 0, and
 * load-more adds one. The request callback replaces the adapter's rows for page 0 and appends them
 * for later pages. Tapping a row opens the order detail screen with its id. Tapping its confirm
 * button posts a confirmation and, on code "000", reloads from page 0. The status layout wraps the
 * refresh layout and switches between the list and an empty view.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.mine.OrderListAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.mine.OrderBean;
import com.tellalin.lathe.entity.mine.OrderListBean;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class MyOrderActivity extends MyBaseActivity {


    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    /**
     * Created in initView; the click listeners look rows up in it by adapter position, so it must
     * hold exactly what is on screen.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * Built in initListener and used by every request callback, so it has to exist before the
     * first response is delivered.
     */
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        orderListAdapter = new OrderListAdapter();
        rlv.setAdapter(orderListAdapter);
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
     * Zero-based page index sent as the "page" query parameter and shared by all request paths;
     * callbacks read it when the response arrives, not when the request was sent.
     */
    int page = 0;

    /**
     * Sends one GET for the current page with a fixed size of 10 and updates the list in the
     * callback; it returns at once and does no work after the request is queued.
     */
    void getList() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"));
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 10 + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"))
                .params(map);
        // Without a non-empty token the request is still sent, just with no Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                        // Both indicators are finished because this request may have been started
                        // by either a refresh or a load-more. A failed later page keeps the list
                        // and is asked for again.
                        smRefresh.finishRefresh(false);
                        smRefresh.finishLoadMore(false);
                        // On page 0 there is nothing to keep, so the empty view appears instead;
                        // tapping it resets page to 0 and calls getList again.
                        if (page > 0) page--;
                        else statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        smRefresh.finishRefresh(true);
                        smRefresh.finishLoadMore(true);
                        // The success layout is shown before parsing, so the empty view set below
                        // or in the catch replaces it when page 0 has no rows or the body cannot
                        // be read.
                        statusLayoutManager.showSuccessLayout();
                        try {
                            LogUtils.i("我的订单" + response);
                            OrderListBean bean = JSON.parseObject(response, OrderListBean.class);
                            // A response with no data object throws here and ends in the catch,
                            // the same as malformed JSON.
                            List<OrderBean> content = bean.getData().getContent();
                            // Page 0 replaces everything, so a refresh drops rows from earlier
                            // pages. Later pages append: 10 rows from page 0 plus 4 from page 1
                            // leave 14 in the adapter.
                            if (page == 0) {
                                if (content == null || content.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                orderListAdapter.setNewInstance(content);
                            } else {
                                orderListAdapter.addData(content);
                            }

                            // The last flag comes from the server's page data; once it is set, the
                            // footer shows the no-more-data state.
                            if (bean.getData().isLast()) {
                                smRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } catch (Exception e) {
                            // A parse failure is rolled back like a network error, but both
                            // indicators were already finished as successful above.
                            if (page > 0) page--;
                            else statusLayoutManager.showEmptyLayout();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Only clicks on btn_ok inside a row reach the child click listener; taps elsewhere in the
        // row go to the item click listener.
        orderListAdapter.addChildClickViewIds(R.id.btn_ok);
        orderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String id = orderListAdapter.getItem(position).getId();
                confirm(id);
            }
        });
        // Passes the order id under the key "id" to OrderDetailActivity.
        orderListAdapter.setOnItemClickListener((adapter, view, postion) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", orderListAdapter.getData().get(postion).getId());
            UiManager.startActivity(this, OrderDetailActivity.class, bundle);
        });
        // The empty view's child click reloads from page 0, so a failed or empty first load can be
        // retried without pulling to refresh.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        getList();
                    }
                })
                .build();
        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getList();
            }
        });
    }

    /**
     * Posts the order id as "orderId". Unlike getList, it adds the Authorization header even when
     * the token is empty. Errors and non-"000" codes are only logged, and the list is left as it
     * was.
     */
    private void confirm(String id) {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/order/confirm"));
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/mine/order/confirm")).params(map).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On success the page is reset to 0 so that getList replaces the whole
                        // list and the confirmed order's new state is shown.
                        if (bean.getCode().equals("000")) {
                            ToastUtil.showShort("确认成功");
                            page = 0;
                            getList();
                        }
                    }
                });
    }
}
