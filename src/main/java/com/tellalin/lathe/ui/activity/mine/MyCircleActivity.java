/*
 * Lists circle posts fetched page by page from the mine circle-list endpoint in a pull-to-refresh
 * RecyclerView, filtered by the dealStatus that the selected tab picks. loadData feeds
 * circleBeanList, the one list the adapter is built on, and the refresh and LoadMore flags tell
 * its response handler whether to replace or append, while page tracks which page to ask for. Item
 * actions arrive as CircleListBus events and start network calls for share, collect, comment,
 * delete and user details. Successful calls then remove or re-fetch the affected item in place
 * through circleDelete or circleReplace. CircleRefreshBus events reach the same refresh, delete
 * and re-fetch paths.
 */
package com.tellalin.lathe.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.circle.CircleListRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.entity.circle.CircleListBean;
import com.tellalin.lathe.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.lathe.ui.activity.circle.CircleUserDetailsActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的圈子
 */
public class MyCircleActivity extends MyBaseActivity{

    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_layout)
    TabLayout mTabLayout;

    /**
     * Built on circleBeanList in setCircleRecyclerAdapter; every list change below must be
     * followed by a notify call on it so the rows match the list.
     */
    CircleListRecyclerAdapter circleRecyclerAdapter;
    /**
     * True from the start of a next-page request until its response or error arrives; it makes the
     * response append, and makes a failure roll page back by one.
     */
    boolean LoadMore = false;
    /**
     * True from the start of a page-0 request until its response or error arrives; it makes the
     * response clear the list before adding the page.
     */
    boolean refresh = false;
    /**
     * Mutated in place and never reassigned, because the adapter holds this same list object;
     * replacing it would leave the adapter showing the old list.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent with each list request; set to 0 on refresh and incremented
     * before each load-more.
     */
    private int page = 0;
    /**
     * Filter sent as the dealStatus parameter; onTabSelected sets it to "0", "32" or "-1" by tab,
     * and it starts as "0" for the first tab.
     */
    private String dealStatus="";
    /**
     * Tab texts; onTabSelected finds the chosen filter by comparing the tab's text with these
     * entries, so each text must be unique.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * A new popup is created on each comment action and replaces the previous one here.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_circle_list;
    }

    @Override
    protected void initView() {
        //初始化recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // A vertical linear layout gives the single-column list.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //初始化TabLayout
        setTabLayoutView();
    }

    /**
     * Builds the three fixed tabs in the same order as mTitleDatas, selects the first, and sets
     * dealStatus to the first tab's value so the first load is filtered like the selected tab.
     */
    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabLayout.newTab().setText(mTitleDatas.get(2)));
        mTabLayout.addTab(mTabList.get(0));
        mTabLayout.addTab(mTabList.get(1));
        mTabLayout.addTab(mTabList.get(2));
        mTabLayout.selectTab(mTabList.get(0));
        dealStatus = "0";
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("我的圈子");
    }

    @Override
    protected void initData() {
        // The adapter is created before the first request so the response handler always has an
        // adapter to notify.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // The flag is read only in the response handler, so setting it after starting the request
        // still makes the first page replace the empty list.
        refresh = true;
    }

    private void setCircleRecyclerAdapter() {
        circleRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerView.setAdapter(circleRecyclerAdapter);
        // The tapped row's position indexes circleBeanList directly, which holds because the
        // adapter shows that same list; the circle id goes to the details screen as "circleId".
        circleRecyclerAdapter.setOnItemClickListener((view, position) -> {
            //进入圈子详情
            String id = circleBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("circleId",id);
            UiManager.startActivity(mActivity, CircleDetailsActivity.class,bundle);
        });
    }

    @Override
    protected void initListener() {
        // Both gestures go through loadData; load-more asks for page + 1 and appends, refresh asks
        // for page 0 and replaces.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                loadData();
                LoadMore = true;//加载更多时，追加数据
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;//下拉刷新时，替换数据
            }
        });
        // Only a change of tab reloads; it maps the tab text to a dealStatus and calls
        // autoRefresh, which runs onRefresh and reloads page 0 with the new filter. Text matching
        // none of the titles leaves dealStatus as it was.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String s = tab.getText().toString();
                if (mTitleDatas.get(0).equals(s)){
                    dealStatus = "0";
                }else if (mTitleDatas.get(1).equals(s)){
                    dealStatus = "32";
                }else if (mTitleDatas.get(2).equals(s)){
                    dealStatus = "-1";
                }
                mSmartRefreshLayout.autoRefresh();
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
     * Sends a GET with page, a fixed page size of 15 and dealStatus, with the access token in the
     * Authorization header; the result is handled only in the callback, which reads and clears the
     * refresh and LoadMore flags.
     */
    private void loadData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page",page + "");
        paramsMap.put("size","15");
        paramsMap.put("dealStatus",dealStatus);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCircleList"))
                .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure both flags are cleared and both indicators are finished as
                        // failed, so the next pull or scroll starts clean; a failed next page is
                        // asked for again.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表"+response);
                        // Parses the whole body into CircleListBean; the code field decides
                        // between the success branch and the failure branch.
                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        // Only a "000" code updates the list; any other code ends the request as
                        // failed.
                        if ("000".equals(circleListBean.getCode())){
                            //成功 去掉状态为99的圈子
                            List<CircleBean> content = circleListBean.getData().getContent();
                            // Entries with status 99 are dropped before they reach the list, so
                            // one page can add fewer than 15 rows.
                            Iterator<CircleBean> iterator = content.iterator();
                            while (iterator.hasNext()){
                                CircleBean next = iterator.next();
                                if (99 == next.getStatus()){
                                    iterator.remove();
                                }
                            }
                            // Rebuilds the adapter if it is missing, so the notify calls below
                            // have a target.
                            if (circleRecyclerAdapter == null){
                                setCircleRecyclerAdapter();
                            }
                            // A refresh clears the list first, so entries from an earlier filter
                            // or page vanish.
                            if (refresh){
                                circleBeanList.clear();
                                circleBeanList.addAll(content);
                                circleRecyclerAdapter.notifyDataSetChanged();
                            }
                            // A load-more keeps the existing rows and adds the new page after
                            // them.
                            if (LoadMore){
                                circleBeanList.addAll(content);
                                circleRecyclerAdapter.notifyDataSetChanged();
                            }
                            // Both flags are cleared and both indicators are finished, whichever
                            // gesture started the request, so the next gesture starts from a clean
                            // state.
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // On the last page the footer switches to no-more-data, so further
                            // scrolling does not ask for another page.
                            if (circleListBean.getData().isLast()){
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Example: page was 2, a scroll made it 3, and the server sent a code
                            // other than "000", so page drops back to 2 and the next scroll asks
                            // for page 3 again; a failed refresh leaves page at 0.
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                            ToastUtil.showShort(mActivity, circleListBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Dispatches a list-item action by its type: 1 share, 2 collect, 3 comment, 4 delete after
     * confirmation, 6 open the user card; any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        if (!show) return; // only the screen in front acts on a tap
        CircleBean entity = circleListBus.getEntity();
        switch (circleListBus.getType()){
            case 1:
                //分享
                share(entity);
                break;
            case 2:
                //收藏
                LogUtils.i("收藏");
                // Collect, comment and delete run only when againJudgeLogin returns true; comment
                // also requires isTheDataPerfect to return true.
                if (CheckLoginDialog.againJudgeLogin(mActivity)){
                    collectCircle(entity);
                }
                break;
            case 3:
                //评论
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)){
                    //如果资料不完善，则弹框
                    if(CheckLoginDialog.isTheDataPerfect(mActivity)) {
                        commentCircle(entity);
                    }
                }
                break;
            case 4:
                //删除
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)){

                    // Deletion starts only from the confirm button; the other button just closes
                    // the dialog.
                    GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    dialog.setContentTxt("是否删除此条圈子信息");
                    dialog.setYesTxt("马上删除");
                    dialog.setCureTxt("稍后再去");

                    dialog.setOnSureButtonClickListener(v -> {
                        dialog.dismiss();
                        deleteCircle(entity);
                    });
                    dialog.setOnCureButtonClickListener(v -> dialog.dismiss());
                    dialog.show();

                }
                break;
            case 6:
                //进入用户名片
                String userId = circleListBus.getUserId();
                getUserInfo(userId);
                break;
        }
    }

    /**
     * Fetches the user's card details and opens CircleUserDetailsActivity with the userId and the
     * parsed CardDetailBean only on a "000" code; other codes and network errors are only logged.
     */
    private void getUserInfo(String userId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId",userId);
        String nowAccessToken = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));

        // The Authorization header is added only when a token exists, so the request is also sent
        // without one.
        if (StringUtils.isNotEmpty(nowAccessToken)){
            getBuilder.addHeader("Authorization","bearer" + nowAccessToken);
        }
        getBuilder.params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CardDetailBean detailBean = JSON.parseObject(response, CardDetailBean.class);
                if ("000".equals(detailBean.getCode())){

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId",userId);
                    bundle.putSerializable("cardDetailBean",detailBean);
                    UiManager.startActivity(mActivity,CircleUserDetailsActivity.class,bundle);
                }
            }
        });
    }

    //分享
    private void share(CircleBean entity) {
        // Passes the circle's share text, URL and title to ShareActivity in a Bundle.
        if (CheckLoginDialog.againJudgeLogin(mActivity)){
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc",entity.getShareContent());
            bundle.putString("shareUrl",entity.getShareUrl());
            bundle.putString("shareTitle",entity.getShareTitle());
            // The circle id and module type "6" go into static fields on WXCallBack, which any
            // later share overwrites.
            WXCallBack.detailsId = entity.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity,ShareActivity.class,bundle);
        }
    }

    /**
     * Picks the cancel endpoint when the circle is already collected and the add endpoint when
     * not, so one call toggles the state.
     */
    private void collectCircle(CircleBean entity) {
        String url = entity.isCollect()
                ? InterfaceUrl.getInterfaceUrl("/circle/collect/cancel")
                : InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("circleId",entity.getId());

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On success the circle is fetched again through circleReplace so its row
                        // shows the new collect state; a non-"000" code shows nothing.
                        if ("000".equals(baseBean.getCode())){
                            ToastUtil.showShort(mActivity,baseBean.getMessage());
                            circleReplace(entity.getId());
                        }
                    }
                });
    }

    /**
     * Sends the single circle id as "ids"; on a "000" code the row is removed locally through
     * circleDelete without reloading the list.
     */
    private void deleteCircle(CircleBean entity) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ids",entity.getId());
        LogUtils.i(paramsMap.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())){
                            ToastUtil.showShort(mActivity,baseBean.getMessage());
                            circleDelete(entity.getId());
                        }
                    }
                });
    }

    /**
     * Opens a comment popup at the bottom of the list; a submitted text is checked, posted, and on
     * success the circle is fetched again so its row reflects the new comment.
     */
    private void commentCircle(CircleBean entity) {

        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);

        mShowCommentPopupWindow.setOnItemClickListener((v, item, index) -> {

            // TextUtils.isEmpty covers both null and "", so a null or empty comment only shows a
            // toast and leaves the popup open.
            if ("".equals(item)||TextUtils.isEmpty(item)){
                ToastUtil.showShort(mActivity,"评论不能为空");
            }else{
                // Length is counted in Java chars: 50 are accepted, 51 are rejected with a toast
                // and the popup stays open.
                if (item.length() > 50){
                    ToastUtil.showShort(mActivity,"评论最多为50字！");
                }else {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("circleId",entity.getId());
                    paramsMap.put("content",item);
                    LogUtils.i(paramsMap.toString());
                    OkHttpUtils.post()
                            .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                            .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                            .params(paramsMap)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtils.i(e.toString());
                                    ToastUtil.showShort(mActivity,"评论失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i(response);
                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                    if ("000".equals(baseBean.getCode())){
                                        ToastUtil.showShort(mActivity,baseBean.getMessage());
                                        circleReplace(entity.getId());
                                    }
                                }
                            });
                    // The popup closes right after the request starts, before any reply, so a
                    // later failure is reported only by a toast.
                    mShowCommentPopupWindow.dismiss();
                }
            }
        });
        mShowCommentPopupWindow.show(mRecyclerView, Gravity.BOTTOM,0,0);

    }

    /**
     * Handles refresh requests from other screens: 1 reloads page 0, 2 removes the circle locally,
     * 3 fetches it again; unlike onEvent(CircleListBus), it has no foreground check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        int type = circleRefreshBus.getType();
        String circleId = circleRefreshBus.getCircleId();
        switch (type){
            case 1:
                //刷新列表
                mSmartRefreshLayout.autoRefresh();
                break;
            case 2:
                //页面删除此条圈子
                circleDelete(circleId);
                break;
            case 3:
                //重新获取此条圈子
                circleReplace(circleId);
                break;
        }
    }

    /**
     * Removes every row whose id equals circleId through the iterator, which avoids a
     * ConcurrentModificationException; each row must have a non-null id because equals is called
     * on it.
     */
    private void circleDelete(String circleId) {
        Iterator<CircleBean> iterator = circleBeanList.iterator();
        while (iterator.hasNext()){
            CircleBean next = iterator.next();
            if (next.getId().equals(circleId)){
                iterator.remove();
            }
        }
        circleRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches one circle's details and, on a "000" code, puts the returned entry at each position
     * with that id; an id not in the list changes nothing.
     */
    private void circleReplace(String circleId) {
        LogUtils.i("circleReplace");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("circleId",circleId);
        String nowAccessToken = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(nowAccessToken)){
            getBuilder.addHeader("Authorization","bearer" + nowAccessToken);
        }
        getBuilder.params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity,"获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(circleDetailsBean.getCode())){
                    //成功
                    for (int i=0; i< circleBeanList.size();i ++) {
                        if (circleId.equals(circleBeanList.get(i).getId())){
                            circleBeanList.set(i,circleDetailsBean.getData());
                        }
                    }
                    circleRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
