/*
 * Shows a paged list of circle entries from the "/circle/collect/mine" endpoint, 10 per request,
 * with pull-to-refresh and pull-up loading. initData and the refresh, load-more and empty-click
 * listeners set page and call loadData, and the response handler uses the refresh and LoadMore
 * flags to replace or append to circleBeanList, which the adapter reads directly. Tapping an item
 * fetches that circle's details and opens the details screen, or a permission dialog for a
 * non-"000" code. CircleListBus events carry share, collect toggle, comment and delete actions;
 * each successful POST calls autoRefresh, which reloads from page 0.
 */
package com.tellalin.lathe.ui.fragment.collection;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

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
import com.tellalin.lathe.adapter.circle.CircleListRecyclerAdapter1;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.entity.circle.CircleListBean;
import com.tellalin.lathe.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SetViewPermissionDialogUtils;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏-圈子
 **/
public class CircleCollectFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned by CircleCollectFragment_ViewBinding from the inflated layout and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCircleList;

    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;


    /**
     * Built in setCircleRecyclerAdapter around circleBeanList itself, so every change to that list
     * must be followed by notifyDataSetChanged for the rows to match.
     */
    CircleListRecyclerAdapter1 circleListRecyclerAdapter;
    /**
     * LoadMore and refresh record which kind of load the pending response belongs to. The response
     * and error handlers read them to decide between appending and replacing, then clear both.
     */
    boolean LoadMore = false;
    boolean refresh = false;

    /**
     * The list the adapter shows; item positions from the click listener and from
     * getCircleDetailsActivity index straight into it.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent as the "page" parameter: reset to 0 for a refresh, incremented
     * for a load-more, and stepped back when that load-more fails.
     */
    private int page = 0;
    /**
     * Created in initListener; the loadData callbacks use it to switch between the empty layout
     * and the content layout.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Replaced by a new popup on every commentCircle call; the submit handler dismisses the
     * current one after sending.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;


    @Override
    protected boolean registerEventBus() {
        // Returning true asks the base class to register this fragment, so the two @Subscribe
        // onEvent methods can receive posted events.
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initView() {
        //创建布局管理
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCircleList.setLayoutManager(mLayoutManager);

    }


    @Override
    protected void initData() {
        // The adapter is attached before the first request, so the first response has an adapter
        // to notify.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // The flag is set after the request is queued; the response handler reads it to clear the
        // list before adding page 0.
        refresh = true;

    }

    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter1(mActivity, circleBeanList);
        mRecyclerViewCircleList.setAdapter(circleListRecyclerAdapter);

        // Clicks inside the double-click window are ignored, and position is used as an index into
        // circleBeanList.
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {//判断是否快速点击
                return;
            }

            //跳转前先判断是否是置顶的，是置顶就不校验直接跳转，不是置顶就先校验
            if (circleBeanList.get(position).isTop() || CheckLoginDialog.againJudgeLogin(mActivity)) {
                getCircleDetailsActivity(position);
            }
        });
    }

    /**
     * 校验权限后跳转
     *
     * @param position
     */
    private void getCircleDetailsActivity(int position) {
        String circleId = circleBeanList.get(position).getId();
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        LogUtils.i(params.toString());

        // The Authorization header is added only for a non-empty token, so a logged-out tap on a
        // pinned item sends the details request without it.
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                        // "000" is the success code. The parsed details go into the bundle with
                        // the id so the details screen does not fetch them again. Any other code
                        // passes the tapped item and the response to the permission dialog.
                        if ("000".equals(circleDetailsBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("circleId", circleId);
                            bundle.putSerializable("CircleDetailsBean", circleDetailsBean);
                            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                        } else {
                            //弹窗提示
                            SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            setViewPermissionDialogUtils.setCircleViewPermissionDialog(circleBeanList.get(position), circleDetailsBean);
                        }
                    }
                });
    }


    @Override
    protected void initListener() {

        // Tapping a child of the empty layout runs a fresh first-page load, the same steps as a
        // pull-down refresh.
        statusLayoutManager = new StatusLayoutManager.Builder(mSmartRefreshLayoutCircleList)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        loadData();
                        refresh = true;
                    }
                }).build();

        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page (page 0) a pull-up makes page 1 and requests
                // page=1&size=10; if that fails, the error handler sets page back to 0.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0, and the response replaces the whole list.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 拉取数据
     */
    private void loadData() {
        // Each request asks for 10 items of the current page, with status fixed at "1".
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        params.put("status", "1");
        LogUtils.i(params.toString());

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/mine"))
                .params(params);
        // Like the details request, the header is sent only when a token is present.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Both flags are cleared so that the next response is not applied as a
                        // refresh or an append. A failed load-more steps the page back.
                        if (LoadMore) page--;
                        // Both spinners are finished because the handler does not track which
                        // gesture started the load; the empty layout then offers a tap to retry.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutCircleList.finishRefresh(false);
                        mSmartRefreshLayoutCircleList.finishLoadMore(false);
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        // The content layout is shown before the code is checked, so a non-"000"
                        // reply keeps showing the list as it was.
                        statusLayoutManager.showSuccessLayout();

                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        if (circleListBean.getCode().equals("000")) {
                            List<CircleBean> mLists = circleListBean.getData().getContent();

                            //第一次进来的时候刷新。防止空指针
                            if (circleListRecyclerAdapter == null) {
                                setCircleRecyclerAdapter();
                            }
                            // On a refresh the list is cleared and the adapter is notified even
                            // when the page is empty. The empty layout is shown over it in that
                            // case.
                            if (refresh) {
                                //如果没有数据，就显示没有数据界面
                                if (mLists == null || mLists.size() == 0) {
                                    statusLayoutManager.showEmptyLayout();
                                }
                                circleBeanList.clear();
                                if (mLists != null) {
                                    circleBeanList.addAll(mLists);
                                }
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            // On a load-more a null page adds nothing; the list and page count
                            // stay as they were.
                            if (LoadMore && mLists != null) {
                                circleBeanList.addAll(mLists);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            // Flags are cleared and both spinners finished as success whichever
                            // gesture was active, so the next request starts with no pending mode.
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutCircleList.finishRefresh(true);
                            mSmartRefreshLayoutCircleList.finishLoadMore(true);
                            // On the last page the footer is switched to its no-more-data state,
                            // which stops further pull-up loads.
                            if (circleListBean.getData().isLast()) {
                                mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // For a non-"000" code the list is left unchanged and a load-more steps
                            // the page back. The spinners are still stopped, reported as success.
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutCircleList.finishRefresh(true);
                            mSmartRefreshLayoutCircleList.finishLoadMore(true);
                        }
                    }
                });
    }

    /**
     * 收到事件处理方法
     *
     * @param circleListBus 事件
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(CircleListBus circleListBus) {
        if (!isResumed()) return; // only the screen in front acts on a tap
        CircleBean circleBean = circleListBus.getEntity();
        // Type 1 shares, 2 toggles the collect state, 3 opens the comment popup and 4 asks for
        // confirmation before deleting; any other type does nothing.
        switch (circleListBus.getType()) {
            case 1:
                // share checks login itself, so this case needs no check here.
                share(circleBean);
                break;
            case 2:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(circleBean);
                }
                break;
            case 3:
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(circleBean);
                }
                break;
            case 4:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // The dialog only collects consent: deleteCircle runs from the sure button,
                    // after the dialog has been dismissed.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        deleteCircle(circleBean);
                    });
                    // The cancel button just dismisses, leaving the item untouched.
                    generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                    generalDialog.show();
                }

                break;
        }
    }


    /**
     * 分享
     *
     * @param circleBean
     */
    private void share(CircleBean circleBean) {
        // Without a login nothing happens here; the check itself decides what the user sees.
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", circleBean.getShareContent());
            bundle.putString("shareUrl", circleBean.getShareUrl());
            bundle.putString("shareTitle", circleBean.getShareTitle());
            // The circle id and module type "6" are stored in static fields of WXCallBack before
            // the share screen starts, so the share result can be tied to this item.
            WXCallBack.detailsId = circleBean.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }

    /**
     * 刷新列表
     *
     * @param circleRefreshBus
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        // autoRefresh triggers the onRefresh listener, so this reloads from page 0 and replaces
        // the list.
        mSmartRefreshLayoutCircleList.autoRefresh();
    }


    /**
     * 收藏/取消收藏
     *
     * @param circleBean
     */
    private void collectCircle(CircleBean circleBean) {
        String url;
        // The item's current isCollect value picks the endpoint: a collected item is cancelled,
        // any other is added. The local bean is not flipped; the refresh after success brings the
        // new state.
        if (circleBean.isCollect()) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleBean.getId());
        // Unlike the list and details GETs, this POST always sends the Authorization header, even
        // when the token is empty.
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only a "000" reply shows the server's message and reloads; any other
                        // code is silent.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            mSmartRefreshLayoutCircleList.autoRefresh();
                        }
                    }
                });
    }

    /**
     * 删除圈子
     *
     * @param circleBean
     */
    private void deleteCircle(CircleBean circleBean) {

        Map<String, String> params = new HashMap<>();
        // The id is sent under the plural key "ids" as a single value.
        params.put("ids", circleBean.getId());
        LogUtils.i(params.toString());
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // After a successful delete the list is reloaded from page 0, so the
                            // removed entry disappears without changing circleBeanList locally.
                            mSmartRefreshLayoutCircleList.autoRefresh();
                        }
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param circleBean
     */
    private void commentCircle(CircleBean circleBean) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, contentStr, x) -> {
            if (!"".equals(contentStr) && !TextUtils.isEmpty(contentStr)) {

                // Text longer than 50 characters is rejected with a toast and the popup stays open
                // for editing. For example, 51 characters is refused and 50 is sent.
                if (contentStr.length() > 50) {
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("circleId", circleBean.getId());
                params.put("content", contentStr);
                LogUtils.i(params.toString());
                OkHttpUtils
                        .post()
                        .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.i(e.toString());
                                ToastUtil.showShort(mActivity, "评论失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                if ("000".equals(baseBean.getCode())) {
                                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                                    mSmartRefreshLayoutCircleList.autoRefresh();
                                }
                            }
                        });
                // The popup closes as soon as the request is queued, before any reply; a failure
                // is reported only by toast.
                mShowCommentPopupWindow.dismiss();
            } else {
                // Empty or null text shows a toast and keeps the popup open.
                ToastUtil.showShort(mActivity, "评论不能为空");
            }
        });
        // The popup is anchored to the refresh layout at the bottom of the screen with no offset.
        mShowCommentPopupWindow.show(mSmartRefreshLayoutCircleList, Gravity.BOTTOM, 0, 0);
    }


}
