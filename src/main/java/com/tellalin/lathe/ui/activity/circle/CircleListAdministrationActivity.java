/*
 * Shows a paged, filterable list of circle posts and handles the actions tapped on each post.
 * loadData builds each request from a page counter plus keyword, district and status filters. The
 * search box, the area popup, the status popup and refresh events each change a filter and then
 * call autoRefresh, whose refresh callback resets the page to 0 and reloads. The flags refresh and
 * LoadMore are set just after a request is sent and tell the response callback whether to replace
 * or extend circleBeanList, which the adapter shares. Per-post actions arrive as CircleListBus
 * events and lead to share, collect, comment, delete, dial or profile requests, and the collect,
 * comment and delete requests update the list when the server answers with code "000".
 */
package com.tellalin.lathe.ui.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.circle.CircleAdministrationListRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleListBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.utlis.CallPhoneUtils;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.popup.SelectionStatePopupWindow;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleListAdministrationActivity extends MyBaseActivity implements View.OnClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, SelectionStatePopupWindow.OnSelectionStatePopClickListener {
    @BindView(R.id.id_et_search)
    EditText mEtSearch;
    @BindView(R.id.id_tv_select_area)
    TextView mTvSelectArea;
    @BindView(R.id.id_iv_select_area)
    ImageView mIvSelectArea;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_circle_administration)
    RecyclerView mRecyclerViewCircleAdministration;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * 选择地区面板
     */
    private AreaLinkageMenuPoup mAreaPopupWindow;
    /**
     * Comment input popup, created anew on each commentCircle call and kept here so its item
     * listener can dismiss it after sending.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Holds the area code from the last area choice; the list request filters on areaId, not on
     * this field.
     */
    private String areaID;
    private SelectionStatePopupWindow selectionStatePopupWindow;
    private String selectionState;
    /**
     * Adapter over circleBeanList; that list is cleared and refilled in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private CircleAdministrationListRecyclerAdapter circleAdministrationListRecyclerAdapter;

    @Override
    protected void initView() {
        // Draws a divider line between rows of the vertical list.
        mRecyclerViewCircleAdministration.addItemDecoration(new
                DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCircleAdministration.setLayoutManager(new LinearLayoutManager(mActivity));
        mIvSelectArea.setImageResource(R.mipmap.icon_arrow_solid_down);
        // Both popups are built once here and reused; initListener registers this activity on
        // them, which needs initView to have run first.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity,
                mIvSelectArea);
        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        selectionStatePopupWindow = new SelectionStatePopupWindow(mActivity, mIvSelectSelectionState);

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request so the response has a list to fill;
        // page 0 is the first page.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // The request completes asynchronously, so setting refresh after loadData still happens
        // before onResponse reads it, and the first result replaces the list.
        refresh = true;

    }

    private void setCircleRecyclerAdapter() {
        circleAdministrationListRecyclerAdapter = new CircleAdministrationListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleAdministration.setAdapter(circleAdministrationListRecyclerAdapter);

        //详情
        circleAdministrationListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            //判断有没有登录进行跳转
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                // The position indexes circleBeanList, the list handed to the adapter; the detail
                // screen receives only the post id under circleId.
                String id = circleBeanList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("circleId", id);
                UiManager.startActivity(mActivity, CircleAdministrationDetailsActivity.class, bundle);
            }

        });
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        selectionStatePopupWindow.setSelectionStatePopClickListener(this);

        // Pull-down reloads from page 0 and replaces the list; pull-up requests the next page and
        // appends it. Each sets its flag after sending, and the response callback reads and clears
        // it.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after pages 0 and 1 are shown, page is 1; this makes it 2, and a failed
                // request steps it back to 1.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                loadData();
                refresh = true;
            }
        });

        // Enter starts a search. It hides the keyboard, ignores repeated presses caught by
        // NoDoubleClickUtils, rejects an empty keyword with a toast, and otherwise refreshes with
        // the new keyword. Returning false leaves the key event unconsumed.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            //判断是否按下回车键
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return false;
                }
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return false;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayout.autoRefresh();
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box drops an active keyword and reloads the unfiltered list; when
                // no keyword was active, nothing is requested.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and load-more adds 1.
     */
    private int page = 0;
    private String areaId = "";
    /**
     * Changes only when Enter is pressed or the box is emptied, so text typed without pressing
     * Enter does not filter the list.
     */
    private String keyWord = "";
    /**
     * Sent as the status filter; an empty string means no status filter.
     */
    private String status = ""; // 0：屏蔽  1：启用

    /**
     * Fetches one page of 10 posts filtered by title keyword, district and status; filters that
     * are not set are sent as empty strings.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        map.put("title", keyWord);
        map.put("district", areaId);
        map.put("status", status);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList")).params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The Authorization header is added only when a token exists, so the list can also
            // load without login.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both flags are cleared and both finish calls are made, because the class does
                // not track whether a refresh or a load-more was running. A failed load-more steps
                // the page back.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表" + response);
                // Parses the whole body into CircleListBean; data.content holds the page's posts
                // and data.last marks the final page.
                CircleListBean entity = JSON.parseObject(response, CircleListBean.class);
                // Only code "000" is treated as success. Other codes leave the list and end as a
                // failed request.
                if ("000".equals(entity.getCode())) {
                    List<CircleBean> circleBeans = entity.getData().getContent();
                    // Recreates the adapter if it was never set, so the updates below always have
                    // one.
                    if (circleAdministrationListRecyclerAdapter == null) {
                        setCircleRecyclerAdapter();
                    }
                    // Only the flag that is set decides the update: refresh replaces the list and
                    // load-more appends to it. If neither flag is set, the page is parsed but not
                    // shown.
                    if (refresh) {
                        circleBeanList.clear();
                        circleBeanList.addAll(circleBeans);
                        circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        circleBeanList.addAll(circleBeans);
                        circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    // On the last page the layout is told there is no more data, so further
                    // pull-ups stop requesting pages.
                    if (entity.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // A code other than "000" is handled like a network error: a load-more page
                    // number is undone and both indicators end as failed.
                    if (LoadMore) page--;
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_list_administration;
    }

    @Override
    public void onClick(View v) {
        // The title bar's left button is the only view given this listener, so any click here
        // closes the screen.
        finish();
    }

    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_selection_state})
    public void onViewClicked(View view) {
        // Each filter row toggles its popup: a tap shows the popup when it is hidden and closes it
        // when it is open.
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 0);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_selection_state://选择状态
                if (!selectionStatePopupWindow.isShowing()) {
                    selectionStatePopupWindow.show(view, 0, 1);
                } else {
                    selectionStatePopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String areaCode, String areaName) {
        mTvSelectArea.setText(areaName);
        // areaID keeps the code, while the request filter areaId takes the name, or an empty
        // string when "全国" is chosen.
        areaID = areaCode;
        areaId = "全国".equals(areaName) ? "" : areaName; // posts carry area names, as the feed filters them
        page = 1;
        // Reloading goes through autoRefresh so that the page reset and refresh flag set in
        // onRefresh apply to the new filter.
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSelectionStatePopClickListener(String state, String stateId) {
        LogUtils.e("选择状态" + state);
        mTvSelectSelectionState.setText(state);
        // Maps the shown label to the server code: "全部" to empty, "启用" to "1" and "屏蔽" to "0". Any
        // other label keeps the previous status.
        if ("全部".equals(state)) {
            this.status = "";
        } else if ("启用".equals(state)) {
            this.status = "1";
        } else if ("屏蔽".equals(state)) {
            this.status = "0";
        }
        mSmartRefreshLayout.autoRefresh();
        selectionStatePopupWindow.dismiss();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus entity) {
        // A CircleRefreshBus event reloads the list from the first page, on the main thread.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * These flags tell the list response whether to append (LoadMore) or replace (refresh); every
     * response and every error clears both.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * reassigned.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus entity) {
        if (!show) return; // only the screen in front acts on a tap
        CircleBean entityCircle = entity.getEntity();
        // type selects the action for the event's post: 1 share, 2 collect, 3 comment, 4 delete
        // after confirming, 5 dial the poster, 6 open the poster's profile. Collect, comment and
        // delete check login here, share checks inside share(), and dialing and profile do not
        // check.
        switch (entity.getType()) {
            case 1://分享
                share(entityCircle);
                break;
            case 2:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(entityCircle);
                }
                break;
            case 3:
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(entityCircle);
                }
                break;
            case 4:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {

                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    // Only the confirm button sends the delete, and the dialog is closed before
                    // the request goes out.
                    generalDialog.setOnSureButtonClickListener(v -> {
                        generalDialog.dismiss();
                        deleteCircle(entityCircle);
                    });
                    generalDialog.setOnCureButtonClickListener(v -> generalDialog.dismiss());


                    generalDialog.show();
                }
                break;
            case 5:
                CallPhoneUtils.DIALPhone(mActivity, entityCircle.getUserPhone());
                break;
            case 6:
                // The profile screen opens only after its data is fetched, so it receives the
                // parsed card details.
                getUserInfo(entityCircle.getUserId());
                break;

        }
    }

    /**
     * Fetches the poster's card by userId. On code "000" it opens CircleUserDetailsActivity with
     * the id and the parsed CardDetailBean; otherwise, and on error, it only logs.
     */
    private void getUserInfo(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CardDetailBean entity = JSON.parseObject(response, CardDetailBean.class);
                if ("000".equals(entity.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);
                    bundle.putSerializable("cardDetailBean", entity);
                    UiManager.startActivity(mActivity, CircleUserDetailsActivity.class, bundle);
                }
            }
        });
    }

    //跳转至分享页面
    private void share(CircleBean entity) {

        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", entity.getShareContent());//内容
            bundle.putString("shareUrl", entity.getShareUrl());
            bundle.putString("shareTitle", entity.getShareTitle());//标题
            // Stores the post id and module type in static fields of WXCallBack before opening the
            // share screen; each share overwrites them.
            WXCallBack.detailsId = entity.getId();
            WXCallBack.moduleType = "5";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }

    /**
     * Toggles the collect state: a collected post calls the cancel endpoint, and any other post
     * calls the add endpoint. On code "000" the local flag is flipped and the rows redraw without
     * a reload, so the new state shows at once.
     */
    private void collectCircle(CircleBean entityCircle) {
        String url;
        if (entityCircle.isCollect()) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", entityCircle.getId());
        // Unlike loadData, the action requests always add the Authorization header; their callers
        // check login before calling.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "收藏失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean entity = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(entity.getCode())) {
                    ToastUtil.showShort(mActivity, entity.getMessage());
                    entityCircle.setCollect(!entityCircle.isCollect());
                    circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void deleteCircle(CircleBean entityCircle) {
        HashMap<String, String> map = new HashMap<>();
        // The post id is sent under the key ids.
        map.put("ids", entityCircle.getId());
        LogUtils.i(map.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean entity = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(entity.getCode())) {
                    ToastUtil.showShort(mActivity, entity.getMessage());
                    // After a delete the list reloads from page 0, so the removed post disappears.
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    private void commentCircle(CircleBean circleBean) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
            // Empty content is refused with a toast. Content longer than 50 characters is also
            // refused and the popup stays open; for example, 51 characters shows the limit toast
            // and nothing is sent.
            if (!"".equals(content) && !TextUtils.isEmpty(content)) {
                if (content.length() > 50) {
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                    return;
                }
                comment(circleBean, content, "0");
                mShowCommentPopupWindow.dismiss();
            } else {
                ToastUtil.showShort(mActivity, "评论不能为空");
            }
        });
        // The popup is shown at the bottom, anchored to the area label.
        mShowCommentPopupWindow.show(mTvSelectArea, Gravity.BOTTOM, 0, 0);
    }

    private void comment(CircleBean entityCircle, String content, String parentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", entityCircle.getId());
        map.put("content", content);
        // parentId "0" is passed for every comment sent from this list.
        map.put("parentId", parentId);
        LogUtils.i(map.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "评论失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean entity = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(entity.getCode())) {
                    ToastUtil.showShort(mActivity, entity.getMessage());
                    // A successful comment reloads the list, replacing the shown posts with page
                    // 0.
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }
}
