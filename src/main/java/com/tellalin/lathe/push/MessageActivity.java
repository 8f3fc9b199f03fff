/*
 * Shows system messages in a pull-to-refresh list fed by a paged GET. initData loads page 0;
 * onRefresh resets page and the no-more-data state, onLoadMore raises page, and both call
 * getMessageList. Replies stay raw JSONObjects that the adapter binds by key, and the shared page
 * field decides whether a reply replaces the list or is appended.
 */
package com.tellalin.lathe.push;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 系统消息: the system messages of /systemMessage/getMessageList, ten a page, newest first as the
 * server sends them; pull to refresh, load more.
 */
public class MessageActivity extends MyBaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private MessageAdapter mAdapter;
    /**
     * page is zero-based and read again when the reply arrives, so its value at that moment picks
     * replace or append.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        // The empty view shows whenever the adapter holds no items, including after a page-0 reply
        // with no content.
        mAdapter.setEmptyView(R.layout.layout_message_empty);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("系统消息")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        getMessageList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first makes the reply replace the list; resetNoMoreData
                // re-enables load-more after a last page.
                page = 0;
                mRefreshLayout.resetNoMoreData();
                getMessageList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising page first makes the reply append.
                page++;
                getMessageList();
            }
        });
    }

    private void getMessageList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // size 10 makes page n cover items 10n to 10n+9, e.g. page 2 returns items 20 to 29.
        params.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.GET_MESSAGE_LIST))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("系统消息" + e.toString());
                        // Both finish calls run since either a refresh or a load-more may have
                        // started the request; false marks it failed.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("系统消息" + response);
                        // finishRefresh runs before parsing, so the header closes even when the
                        // code check fails.
                        mRefreshLayout.finishRefresh();
                        JSONObject bean = JSON.parseObject(response);
                        JSONObject data = bean.getJSONObject("data");
                        // A non-"000" code or missing data fails the load-more and leaves the list
                        // as it is.
                        if (!"000".equals(bean.getString("code")) || data == null) {
                            mRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        // Items stay JSONObjects, so a missing key reaches convert as null.
                        List<JSONObject> list = data.getJSONArray("content").toJavaList(JSONObject.class);
                        // Page 0, e.g. after a refresh, replaces the list; any later page goes
                        // after the rows already shown.
                        if (page == 0) mAdapter.setList(list);
                        else mAdapter.addData(list);
                        // getBooleanValue gives false when last is missing; a true last keeps the
                        // footer at no-more-data until onRefresh resets it.
                        if (data.getBooleanValue("last")) mRefreshLayout.finishLoadMoreWithNoMoreData();
                        else mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Static, so it keeps no reference to the activity.
     */
    private static class MessageAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.item_message);
        }

        @Override
        protected void convert(BaseViewHolder holder, JSONObject item) {
            // getLongValue gives 0 when createTime is missing, and DateUtils formats the value to
            // the minute.
            holder.setText(R.id.id_tv_title, item.getString("title"))
                    .setText(R.id.id_tv_content, item.getString("content"))
                    .setText(R.id.id_tv_time, DateUtils.convertToString(item.getLongValue("createTime"), "yyyy-MM-dd HH:mm"));
        }
    }
}
