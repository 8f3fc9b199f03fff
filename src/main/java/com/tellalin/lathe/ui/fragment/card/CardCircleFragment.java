/*
 * Shows one user's circle posts as a paged, pull-to-refresh list and acts on taps that arrive over
 * the event bus. loadData fetches a page of ten for userId. Its response handler then reads the
 * refresh and LoadMore flags, which the refresh layout's listener sets, to replace or extend
 * circleBeanList before it stops the indicators. Share, collect, comment and delete actions come
 * in as CircleListBus events and call the server; on success each either drops the post locally
 * with circleDelete or refetches it with circleReplace. CircleRefreshBus events from other screens
 * reach the same list updates: reload, remove or refetch.
 */
package com.tellalin.lathe.ui.fragment.card;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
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
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardCircleFragment extends BaseFragment {
    /**
     * Both views are assigned from the inflated layout by CardCircleFragment_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayoutCard;
    private String userId;
    /**
     * LoadMore and refresh tell the shared response handler whether to append a page or replace
     * the list. Both flags are cleared after every response and after every error.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Backing list for the adapter; it is never reassigned, only changed in place by the response
     * handlers, circleDelete and circleReplace, each followed by notifyDataSetChanged.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    /**
     * Zero-based page index sent with each list request: a refresh resets it to 0 and each
     * load-more adds 1, so the third load-more after a refresh asks for page 3.
     */
    private int page = 0;
    /**
     * A new popup is created for each comment action; the field holds the latest one so its send
     * listener can dismiss it.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;

    public CardCircleFragment() {
    }

    /**
     * userId is kept in the arguments and read back in initBundle. It is sent as the userId filter
     * of every list request.
     */
    public CardCircleFragment(String userId) {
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
    protected boolean registerEventBus() {
        // The two @Subscribe onEvent methods receive events only while this fragment is registered
        // on the event bus.
        return true;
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
        // The first load counts as a refresh so the response replaces the empty list; the adapter
        // is attached right after the request is sent, and the response handler also creates it if
        // it is still null.
        refresh = true;
        page = 0;
        loadData();
        setCircleRecyclerAdapter();
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request so loadData sends the next index, and
                // onError or a non-"000" response steps it back. LoadMore is read only in the
                // response handlers, so it can be set after loadData is called.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 0, and the response then replaces the whole list
                // rather than appending.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCard.setAdapter(circleListRecyclerAdapter);
        // The tapped item is read from circleBeanList at tap time, so position has to index the
        // list the adapter currently shows; rapid repeat taps are dropped by the double-click
        // check.
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            String circleId = circleBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("circleId", circleId);
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<String, String>();
        // page is the zero-based index and size fixes ten posts per page; status is always "1" and
        // userId limits the list to this fragment's owner.
        map.put("page", page + "");
        map.put("size", 10 + "");
        map.put("status", 1 + "");
        map.put("userId", userId);
        LogUtils.i(map.toString());
        GetBuilder newGetCall = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        // The Authorization header is added only when a token exists, so the request goes out with
        // or without one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            newGetCall.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        newGetCall.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The handler cannot tell which gesture started the request, so both flags are
                // cleared and both indicators are stopped. A failed load-more steps the page back.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCard.finishRefresh(false);
                mSmartRefreshLayoutCard.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表" + response);
                CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                // Only code "000" updates the list. Any other code only clears the flags and stops
                // the indicators, and a failed load-more steps the page back.
                if ("000".equals(bean.getCode())) {
                    // Example: a refresh fetches page 0 and replaces the list with up to 10 posts;
                    // a following load-more fetches page 1 and appends, giving up to 20 rows.
                    List<CircleBean> list = bean.getData().getContent();
                    if (circleListRecyclerAdapter == null) {
                        setCircleRecyclerAdapter();
                    }
                    if (refresh) {
                        circleBeanList.clear();
                        circleBeanList.addAll(list);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        circleBeanList.addAll(list);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayoutCard.finishRefresh(true);
                    mSmartRefreshLayoutCard.finishLoadMore(true);
                    // isLast comes from the paged response; finishing with no more data turns off
                    // further load-more after the normal finish above.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayoutCard.finishRefresh(false);
                    mSmartRefreshLayoutCard.finishLoadMore(false);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        if (!isResumed()) return; // only the screen in front acts on a tap
        CircleBean entity = circleListBus.getEntity();
        int type = circleListBus.getType();
        // Type values: 1 share, 2 collect or uncollect, 3 comment, 4 delete after confirmation, 6
        // open the poster's profile; 5 and any other value do nothing. Types 2, 3 and 4 check
        // login here, and share checks it inside share().
        switch (type) {
            case 1:
                share(entity);
                break;
            case 2:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(entity);
                }
                break;
            case 3:
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // A comment also needs complete profile data; when that check fails the method
                    // returns without opening the comment box.
                    if (!CheckLoginDialog.isTheDataPerfect(mActivity)){
                        return;
                    }
                    commentCircle(entity);
                }
                break;
            case 4:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    // The delete request is sent only after the user confirms; the other button
                    // just closes the dialog.
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        deleteCircle(entity);
                    });
                    generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                    generalDialog.show();
                }
                break;
            case 6:
                // Uses the user id carried by the event, not this fragment's userId field.
                getUserInfo(circleListBus.getUserId());
                break;
            default:
                break;
        }
    }

    private void getUserInfo(String userId) {
        Map<String, String> map = new HashMap<String, String>();
        // The parameter shadows the userId field, so the profile requested is the tapped user's.
        map.put("userId", userId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder newGetCall = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(access_token)) {
            newGetCall.addHeader("Authorization", "bearer" + access_token);
        }
        newGetCall.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                // Only a "000" response opens the profile screen, passing the id and the whole
                // parsed bean; errors and other codes are only logged.
                if ("000".equals(bean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);
                    bundle.putSerializable("cardDetailBean", bean);
                    UiManager.startActivity(mActivity, CircleUserDetailsActivity.class, bundle);
                }
            }
        });
    }

    private void share(CircleBean entity) {
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", entity.getShareContent());
            bundle.putString("shareUrl", entity.getShareUrl());
            bundle.putString("shareTitle", entity.getShareTitle());
            // These are static fields set just before the share screen opens; each share
            // overwrites them with this circle's id and module type "6".
            WXCallBack.detailsId = entity.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }

    /**
     * 收藏圈子
     *
     * @param entity
     */
    private void collectCircle(CircleBean entity) {
        // isCollect picks the request, so the same tap uncollects a collected post and collects an
        // uncollected one. On success the post is refetched rather than flipped locally, so the
        // row shows the server's copy.
        String url = entity.isCollect() ? InterfaceUrl.getInterfaceUrl("/circle/collect/cancel") :
                InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        Map<String, String> map = new HashMap<String, String>();
        map.put("circleId", entity.getId());
        OkHttpUtils.
                post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            circleReplace(entity.getId());
                        }
                    }
                });
    }

    /**
     * 删除圈子
     *
     * @param entity
     */
    private void deleteCircle(CircleBean entity) {
        Map<String, String> map = new HashMap<String, String>();
        // The single circle id is sent under the ids parameter.
        map.put("ids", entity.getId());
        LogUtils.i(map.toString());
        OkHttpUtils.
                post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            // The row is removed locally instead of reloading, so page and the
                            // other rows stay as they are.
                            circleDelete(entity.getId());
                        }
                    }
                });
    }

    /**
     * 对圈子评论
     *
     * @param entity
     */
    private void commentCircle(CircleBean entity) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, commentContent, widthPixels) -> {
            // Empty or null text and text over 50 characters are rejected with a toast and return
            // before dismiss, so the popup stays open for editing; 50 characters pass, 51 fail.
            if ("".equals(commentContent) || TextUtils.isEmpty(commentContent)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            if (commentContent.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("circleId", entity.getId());
            map.put("content", commentContent);
            LogUtils.i(map.toString());
            OkHttpUtils.
                    post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(map).build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i(e.toString());
                            ToastUtil.showShort(mActivity, "评论失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(bean.getCode())) {
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                // After a successful comment the post is refetched, so its row is
                                // replaced by the server's current copy.
                                circleReplace(entity.getId());
                            }
                        }
                    });
            // The popup closes as soon as the request is queued, before the server answers; a
            // failure shows only a toast.
            mShowCommentPopupWindow.dismiss();
        });
        mShowCommentPopupWindow.show(mView, Gravity.BOTTOM, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        // There is no isResumed check here, so every subscribed instance applies these updates.
        // Type 1 starts a pull-to-refresh that runs the listener's onRefresh, 2 drops the post
        // locally and 3 refetches it.
        int type = circleRefreshBus.getType();
        String circleId = circleRefreshBus.getCircleId();
        switch (type) {
            case 1:
                mSmartRefreshLayoutCard.autoRefresh();
                break;
            case 2:
                circleDelete(circleId);
                break;
            case 3:
                circleReplace(circleId);
                break;
            default:
                break;
        }

    }

    private void circleDelete(String circleId) {
        // Removing through the iterator allows deletion during the loop; every entry with the id
        // is removed, and the adapter is notified even when none matched.
        for (Iterator<CircleBean> iterator = circleBeanList.iterator(); iterator.hasNext(); ) {
            CircleBean bean = iterator.next();
            if (bean.getId().equals(circleId)) {
                iterator.remove();
            }
        }
        circleListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the post's current detail and writes it over each entry with the same id; if the
     * post is no longer in the list, only the redraw happens.
     */
    private void circleReplace(String circleId) {
        LogUtils.i("circleReplace");
        Map<String, String> map = new HashMap<String, String>();
        map.put("circleId", circleId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder newGetCall = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            newGetCall.addHeader("Authorization", "bearer" + access_token);
        }
        newGetCall.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    for (int i = 0; i < circleBeanList.size(); i++) {
                        if (circleId.equals(circleBeanList.get(i).getId())) {
                            circleBeanList.set(i, bean.getData());
                        }
                    }
                    circleListRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
