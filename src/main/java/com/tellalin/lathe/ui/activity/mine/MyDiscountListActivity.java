/*
 * Lists the user's coupons under two filters, toggled by two labels, with paging and
 * pull-to-refresh. setUseState marks one label, maps it to useStatus 0 or 2, resets page and calls
 * getList, which requests a page of ten and replaces or appends adapter rows when the response
 * code is "000". The "where" intent extra decides what tapping a usable coupon does.
 * statusLayoutManager shows an empty view on failure or on an empty first page, and tapping it
 * reloads.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.mine.DiscountAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.DiscountSelEvent;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.mine.DiscountBean;
import com.tellalin.lathe.entity.mine.DiscountListBean;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyDiscountListActivity extends MyBaseActivity {


    /**
     * Values a caller may pass as the "where" extra; only OPEN_VIP is compared in the code.
     */
    public final static String MINE = "MINE";
    public final static String OPEN_VIP = "OPEN_VIP";

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;

    private DiscountAdapter discountAdapter;
    @BindView(R.id.tv_no_use)
    TextView tvNoUse;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    private StatusLayoutManager statusLayoutManager;

    /**
     * 0 for the first label and 2 for the second; sent as useStatus and checked on item click.
     */
    int useStatus = 0;
    private int page = 0;
    private String where = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_my_discount;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Reads "where", which is null when no extra is given, then installs the adapter and selects
     * the first label, which also sends the first request since initData does nothing.
     */
    @Override
    protected void initView() {
        where = getIntent().getStringExtra("where");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        discountAdapter = new DiscountAdapter();
        rlv.setAdapter(discountAdapter);
        setUseState(false);
    }

    private void setUseState(boolean useState) {
        tvNoUse.setSelected(!useState);
        tvLose.setSelected(useState);
        if (!useState) {
            useStatus = 0;
        } else {
            useStatus = 2;
        }
        // Switching labels always restarts from page 0, so the response replaces the old list.
        page=0;
        getList();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setMiddleTitleText("我的优惠券")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());

    }

    @Override
    protected void initData() {

    }

    /**
     * 获取优惠券列表
     */
    void getList() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList"));
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        map.put("useStatus", useStatus + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList"))
                .params(map);
        // The Authorization header is added only when a token exists; otherwise the request is
        // sent without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());
                smRefresh.finishRefresh(false);
                smRefresh.finishLoadMore(false);
                // statusLayoutManager is assigned only in initListener, so these callbacks rely on
                // initListener having run before the response arrives.
                statusLayoutManager.showEmptyLayout();

            }

            @Override
            public void onResponse(String response, int id) {
                // Both indicators end as successful before the code is checked, so a reply other
                // than "000" still stops them and shows the list layout with its rows unchanged.
                smRefresh.finishRefresh(true);
                smRefresh.finishLoadMore(true);
                statusLayoutManager.showSuccessLayout();
                LogUtils.i("我的优惠券" + response);

                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    List<DiscountBean> discountList = discountListBean.getData().getContent();
                    if (discountListBean.getData().isLast()) {
                        smRefresh.finishLoadMoreWithNoMoreData();
                    }
                    // Example: page 0 with an empty content list shows the empty layout and clears
                    // the adapter, while page 2 appends its rows after those of pages 0 and 1.
                    if (page == 0) {//首页
                        if (discountList == null || discountList.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        }
                        discountAdapter.setNewInstance(discountList);
                    } else {//上拉加载
                        discountAdapter.addData(discountList);
                    }

                }
            }
        });
    }

    @Override
    protected void initListener() {
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Coupons under the second filter (useStatus 2) only show a toast and cannot be
            // chosen.
            if (useStatus == 2) {
                ToastUtil.showShort("优惠券已经过期了");
            } else {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // When againJudgeLogin returns false, this handler does nothing further.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // With OPEN_VIP, the tapped coupon is posted as a DiscountSelEvent for any
                    // subscriber and the list closes. Any other value, including null, opens the
                    // membership screen.
                    if (OPEN_VIP.equals(where)) {
                        //开通VIP 加入回显的地方
                        EventBus.getDefault().post(new DiscountSelEvent(discountAdapter.getItem(position)));
                        finish();
                    } else {
                        startActivity(new Intent(this, OpenMemberActivity.class));
                    }
                }
            }
        });
        // Wraps the refresh layout so the empty and success views swap over it; the default
        // empty-click view is hidden, and a click on the empty view's child reloads page 0.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setDefaultEmptyClickViewVisible(false).setOnStatusChildClickListener(new OnEmptyClick() {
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
                // Example: after page 0 loads, a pull-up sets page to 1, and getList appends that
                // page's rows.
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


    @OnClick({R.id.tv_no_use, R.id.tv_lose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each label click reselects its filter and reloads from page 0, even when that label
            // is already selected.
            case R.id.tv_no_use:
                setUseState(false);
                break;
            case R.id.tv_lose:
                setUseState(true);
                break;
        }
    }
}
