/*
 * Lists business cards in a pull-to-refresh RecyclerView. initData fetches the page held in the
 * shared page field, which onRefresh resets to 0 and onLoadMore raises; the reply then replaces or
 * extends the cards list the adapter was built on. A tap hands the row's userId to showCard, which
 * opens the dialog on code "000" and otherwise toasts the server message.
 */
package com.tellalin.lathe.ui.activity.businesscard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.businesscard.BusinessCardBean;
import com.tellalin.lathe.entity.businesscard.BusinessCardListBean;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.dialog.BusinessCardDetailDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名片: the users' business cards from /card/getList, 10 a page, with refresh and load-more. A tap
 * fetches the card (/card/getDetail) and shows it in BusinessCardDetailDialog.
 */
public class BusinessCardListActivity extends MyBaseActivity {
    private SmartRefreshLayout mSmartRefreshLayout;
    private BusinessCardRecyclerAdapter adapter;
    /**
     * cards is final and shared with the adapter, so it is edited in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<BusinessCardBean> cards = new ArrayList<>();
    /**
     * page is zero-based and read when the reply arrives to choose clear or append.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives this same list instance, so edits to cards appear after the next
        // notify.
        adapter = new BusinessCardRecyclerAdapter(mActivity, cards);
        recyclerView.setAdapter(adapter);
        // Taps that NoDoubleClickUtils reports as double clicks are ignored; position indexes
        // cards directly.
        adapter.setOnItemClickListener((view, position) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) showCard(cards.get(position).getUserId());
        });
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("名片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // size 10 makes page n cover cards 10n to 10n+9, e.g. page 1 asks for cards 10 to 19.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        // Unlike showCard, the list request sends no Authorization header.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getList")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Both finish calls fail whichever action started the request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both finishes run before the code check, so a non-"000" reply still
                        // closes header and footer but returns before clearing, leaving the old
                        // cards shown.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        BusinessCardListBean bean = JSON.parseObject(response, BusinessCardListBean.class);
                        if (!"000".equals(bean.getCode())) {
                            return;
                        }
                        // Page 0 replaces the cards, a later page adds to them.
                        if (page == 0) cards.clear();
                        // The page is appended as received, e.g. page 1's ten cards land at
                        // positions 10 to 19 after page 0's.
                        cards.addAll(bean.getData().getContent());
                        adapter.notifyDataSetChanged();
                        // A true last sets the footer to no-more-data until onRefresh calls
                        // resetNoMoreData.
                        if (bean.getData().getLast()) mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    private void showCard(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The detail request is a form POST carrying the card owner's userId.
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/card/getDetail")).params(map);
        // The header is added only when a token exists, so the request also goes out signed out.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error is only logged; nothing is shown.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                // Any other code toasts the message field, read from the raw reply rather than
                // from CardDetailBean.
                if ("000".equals(bean.getCode())) {
                    new BusinessCardDetailDialog(mActivity, bean.getData()).show();
                } else {
                    ToastUtil.showShort(mActivity, JSON.parseObject(response).getString("message"));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising page first makes initData request the next page and append it.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // resetNoMoreData re-enables load-more after a last page, and page 0 makes the
                // reply clear cards first.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                initData();
            }
        });
    }
}
