/*
 * Drives a paged, filterable feed of circle posts, with an ad list and banner alongside it, plus
 * per-item share, favourite, comment, delete and author-profile actions. The search text, area and
 * identity filters live in fields that loadData reads on each request; each filter change calls
 * autoRefresh on the SmartRefreshLayout, whose onRefresh resets page to 0 and reloads. The refresh
 * and LoadMore flags tell the single loadData response handler whether to replace or append the
 * returned page, and that handler clears both when it finishes. Item actions arrive as
 * CircleListBus events and change notices as CircleRefreshBus events. These end in a local
 * removal, a per-item re-fetch through circleReplace, or a full refresh.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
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
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.circle.CircleAdvertisementListRecyclerAdapter;
import com.tellalin.lathe.adapter.circle.CircleListRecyclerAdapter;
import com.tellalin.lathe.bus.CircleListBus;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.advertisement.AdvertisementBean;
import com.tellalin.lathe.entity.advertisement.AdvertisementListBean;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.entity.circle.CircleBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.entity.circle.CircleListBean;
import com.tellalin.lathe.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.lathe.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.lathe.ui.activity.circle.CircleUserDetailsActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SetAdvertisementViewUtil;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.popup.MyIdentityPopupWindow;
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
 * Acts as its own click listener for the title bar's right text and as the selection callback for
 * both filter popups, so popup choices come straight back into the filter fields below.
 */
public class CircleFragment extends BaseFragment implements View.OnClickListener, MyIdentityPopupWindow.OnIdentityPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {
    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerViewCircleList;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.banner)
    BannerView banner;
    //标题栏
    private TitleBuilderView mTitleView;
    /**
     * Title bar's right text view; besides opening the publish screen, it is the anchor view that
     * commentCircle shows the comment popup against.
     */
    private TextView right_textview;
    // 选择身份筛选弹窗
    private MyIdentityPopupWindow mIdentityPopupWindow;
    // 选择所在地筛选弹窗
    private AreaLinkageMenuPoup mAreaPopupWindow;
    /**
     * Mark which kind of load is pending. Each is set right after a request is queued, and the
     * loadData response handler reads it to choose between replacing (refresh) and appending
     * (LoadMore); both go back to false in that handler and in its error path.
     */
    boolean LoadMore = false, refresh = false;
    //评论弹窗
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;

    /**
     * Backing list for the feed; the item click listener, circleDelete and circleReplace all index
     * into it, so its order must match the adapter's positions.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent to the list endpoint; onRefresh resets it to 0 and onLoadMore
     * increments it, and a failed load-more steps it back.
     */
    private int page = 0;
    /**
     * Search, area and identity filters are sent as title, district and userType on every list
     * request; the popups' 全国 and 全部 choices set the area and identity filters to an empty string.
     */
    private String keyWord = "";
    private String district = "";
    private String identityID = "";
    /**
     * Ad entries from the last successful ad response, read by setAD.
     */
    private List<AdvertisementBean> content;
    /**
     * Created in setCircleRecyclerAdapter; loadData's response handler creates it if it is still
     * null when a page arrives.
     */
    CircleListRecyclerAdapter circleListRecyclerAdapter;

    /**
     * Gives both recycler views vertical linear layouts, builds the title bar and creates the two
     * filter popups; initListener dereferences those popups, so it depends on this having run
     * first.
     */
    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCircleList.setLayoutManager(linearLayoutManager);

        LinearLayoutManager advertisementLayoutManager = new LinearLayoutManager(mActivity);
        advertisementLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCircleAdvertisementList.setLayoutManager(advertisementLayoutManager);
        //标题
        mEtSearch.setHint("请输入您需要搜索的内容");
        // The builder chain returns the title view, so its right text view can be fetched and
        // styled next; taps on that text reach onClick.
        mTitleView = new TitleBuilderView(getContentView())
                .setMiddleTitleText("圈子")
                .setRightText("发布")
                .setRightTextListener(this);
        right_textview = mTitleView.getRight_textview();
        right_textview.setCompoundDrawablePadding(20);
        right_textview.setTextSize(15);
        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);//筛选-所在地
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, mIdentityIv);
    }

    /**
     * Starts the first load. The adapter is attached before the request so the response has a list
     * to fill, page goes back to 0, and refresh is set so the first page replaces the list instead
     * of appending to it. The ad list and banner load independently of the feed.
     */
    @Override
    protected void initData() {
        // keyWord starts as an empty string, so on a first load the else branch runs and the
        // search box is left untouched; a non-empty keyword is copied back into the box.
        if (!TextUtils.isEmpty(keyWord)) {
            mEtSearch.setText(keyWord);
        } else {
            keyWord = "";
        }
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // Set after loadData has queued its request, for the response handler to read later; with
        // neither flag set, the first page would not be copied into circleBeanList at all.
        refresh = true;
        loadSupplyDemandAdvertisement();
        //设置广告
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, banner, 5, 2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("5", Integer.MAX_VALUE + "");
    }

    /**
     * Fetches page 0 with up to 10 ads for position 5 and shows them in the ad recycler view; a
     * failed request is only logged and leaves the ad list as it was.
     */
    private void loadSupplyDemandAdvertisement() {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "5");
        params.put("size", "10");
        params.put("page", "0");
        params.put("type", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告列表" + response);
                AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                // Only a 000 code counts as success, and any other code leaves the ad list
                // unchanged; a successful reply with null or empty content hides the list instead.
                if ("000".equals(advertisementListBean.getCode())) {
                    content = advertisementListBean.getData().getContent();
                    if (content != null && content.size() > 0) {
                        setAD();
                    } else {
                        mRecyclerViewCircleAdvertisementList.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh adapter over content on each call, so a later ad response replaces the whole
     * list rather than merging into it.
     */
    private void setAD() {
        CircleAdvertisementListRecyclerAdapter circleAdvertisementListRecyclerAdapter = new CircleAdvertisementListRecyclerAdapter(mActivity, content);
        mRecyclerViewCircleAdvertisementList.setAdapter(circleAdvertisementListRecyclerAdapter);
    }


    /**
     * Attaches a new adapter over circleBeanList and wires item clicks to open the details screen,
     * passing the clicked item's id under the circleId key.
     */
    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleList.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Looks the item up in circleBeanList by adapter position, so this depends on the
            // adapter showing that list in the same order.
            String id = circleBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("circleId", id);
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_circle;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {
    }

    /**
     * Connects the popups' selection callbacks, the pull-to-refresh and load-more gestures, and
     * the search box's Enter key and text changes; each path ends in loadData, either directly or
     * through autoRefresh.
     */
    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);//选择所在地的回调
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);//选择身份的回调

        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page and rereads the trimmed search text, so a load-more
                // uses whatever is typed now; if the load fails, loadData's handlers step page
                // back.
                page = page + 1;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Search, filter changes and the type 1 refresh bus event all reach this through
                // autoRefresh, so the page reset and the search-text read happen here in one
                // place.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });
        // Runs a search only on the Enter key's down event, so the matching up event does not
        // start a second search.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before the debounce check, so a repeated Enter still
                // closes the keyboard even when the search itself is skipped.
                imm.hideSoftInputFromWindow(getLifecycleActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return false;
                }
                // An empty or whitespace-only query is rejected here with a toast; clearing the
                // box is handled by the TextWatcher instead, which reloads the unfiltered list.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return false;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                // autoRefresh triggers onRefresh above, which resets page to 0 and rereads the
                // search text before calling loadData.
                mSmartRefreshLayoutCircleList.autoRefresh();
            }
            // Returning false leaves the key event unconsumed, so the edit text still gets its
            // normal key handling.
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reloads once when the box becomes empty after a search. Clearing keyWord first
                // makes the non-empty check fail for later edits until a new search sets it, so
                // repeated empty states do not trigger repeat refreshes.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayoutCircleList.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 网络请求
     */
    private void loadData() {
        // Builds the query from the current page and filter fields; empty filters are still sent
        // as empty parameters, and size is fixed at 10 items per page.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        params.put("title", keyWord);
        params.put("district", district);
        params.put("status", "1");
        params.put("userType", identityID);
        LogUtils.i(params.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList")).params(params);
        // The Authorization header is added only when a token is stored, so the list can also be
        // fetched without logging in.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // Undoes onLoadMore's increment so the next attempt asks for the same page. For
                // example, page 2 becomes 3 on load-more, the request fails, and page returns to
                // 2.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                // Both the refresh and load-more indicators are finished as failed, whichever one
                // was running.
                mSmartRefreshLayoutCircleList.finishRefresh(false);
                mSmartRefreshLayoutCircleList.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表" + response);
                CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                // A 000 code marks success; any other code steps back a load-more's page and shows
                // the server's message.
                if (circleListBean.getCode().equals("000")) {
                    List<CircleBean> content = circleListBean.getData().getContent();
                    // Covers a response that arrives while no adapter exists yet.
                    if (circleListRecyclerAdapter == null) {
                        setCircleRecyclerAdapter();
                    }

                    // A refresh replaces the whole list with this page, while a load-more appends
                    // it; with neither flag set, the page is discarded.
                    if (refresh) {
                        circleBeanList.clear();
                        circleBeanList.addAll(content);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }

                    if (LoadMore) {
                        circleBeanList.addAll(content);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    // On the last page, the footer is put into its no-more-data state.
                    if (circleListBean.getData().isLast()) {
                        mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (LoadMore) page--;
                    ToastUtil.showShort(mActivity, circleListBean.getMessage());
                }
                // Flags and indicators are reset after every parsed response, successful or not,
                // so the next gesture starts from a clean state.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCircleList.finishRefresh(true);
                mSmartRefreshLayoutCircleList.finishLoadMore(true);
            }
        });
    }

    /**
     * Handles taps on the area and identity filter rows and on the search button, each debounced
     * through NoDoubleClickUtils.
     */
    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_identity, R.id.rlSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area://所在地点击事件
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A second tap on the same row closes its popup instead of opening another.
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 0);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 0);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.rlSearch:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The text is stored untrimmed here, but onRefresh rereads and trims the box, so
                // the request still uses the trimmed value. Unlike the Enter path, an empty box is
                // not rejected and simply reloads without a keyword.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayoutCircleList.autoRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_textview:
                // Opens the publish screen only after the login check and the profile-completeness
                // check both pass; if either returns false, the tap does nothing more.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //先判断登没登陆，是否完善过信息
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, CircleReleaseActivity.class);
                break;
        }
    }

    /**
     * 筛选-所在地
     *
     * @param id
     * @param name
     */
    @Override
    public void OnLinkageMenuClickListener(String id, String name) {
        // Only the area name is used: it is shown on the filter label and sent as district, with
        // 全国 mapped to an empty district.
        mAreaNameTv.setText(name);
        district = name;
        if ("全国".equals(name)) {
            district = "";
        }
        // onRefresh also resets page, and autoRefresh triggers it.
        page = 0;
        mSmartRefreshLayoutCircleList.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * An empty name is ignored and leaves the popup open. 全部 clears the identity filter, and any
     * other name is sent unchanged as userType.
     */
    @Override
    public void OnIdentityPopClickListener(String name) {
        if (!TextUtils.isEmpty(name)) {
            mIdentityNameTv.setText(name);
            if ("全部".equals(name)) {
                identityID = "";
            } else {
                identityID = name;
            }
            mSmartRefreshLayoutCircleList.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    /**
     * Dispatches feed item actions by type: 1 share, 2 favourite toggle, 3 comment, 4 delete after
     * confirmation, 6 open the author's profile; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        if (!isResumed()) return; // only the screen in front acts on a tap
        CircleBean circleBean = circleListBus.getEntity();
        int type = circleListBus.getType();
        switch (type) {
            // Share runs its own login check inside share. Favourite needs only login, while
            // comment also needs the profile-completeness check.
            case 1:
                share(circleBean);
                break;
            case 2://收藏
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(circleBean);
                }
                break;
            case 3://评论
                LogUtils.i("评论");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                commentCircle(circleBean);
                break;
            case 4://删除圈子
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // The confirm dialog's sure button dismisses it before starting the delete
                    // request; the other button only dismisses.
                    final GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        deleteCircle(circleBean);
                    });
                    generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                    generalDialog.show();
                }
                break;
            case 6:
                getUserInfo(circleListBus.getUserId());
                break;
        }
    }

    /**
     * Fetches the user's card details and, on a 000 reply, opens the user details screen with both
     * the id and the parsed bean; a failed request is only logged.
     */
    private void getUserInfo(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    UiManager.startActivity(mActivity, CircleUserDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Requires login, then opens the share screen with the circle's share text, URL and title.
     */
    private void share(CircleBean circleBean) {
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", circleBean.getShareContent());
            bundle.putString("shareUrl", circleBean.getShareUrl());
            bundle.putString("shareTitle", circleBean.getShareTitle());
            // These WXCallBack fields are static, so the values are shared process-wide and hold
            // whichever circle was shared last.
            WXCallBack.detailsId = circleBean.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }

    /**
     * Toggles the favourite state: the local item's isCollect picks the cancel or the add
     * endpoint. A 000 reply re-fetches the circle through circleReplace to update its list entry.
     */
    private void collectCircle(CircleBean circleBean) {
        String interfaceUrl;
        if (circleBean.isCollect()) {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/circle/collect/add");

        }
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleBean.getId());

        // The token header is added without the emptiness check used for reads; this method is
        // reached only after againJudgeLogin has passed.
        OkHttpUtils.post().url(interfaceUrl)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            circleReplace(circleBean.getId());
                        }
                    }
                });
    }

    private void deleteCircle(CircleBean circleBean) {
        Map<String, String> params = new HashMap<>();
        // The id is sent under the plural ids key.
        params.put("ids", circleBean.getId());
        LogUtils.i(params.toString());

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            // On success, the item is dropped locally through circleDelete instead
                            // of reloading the page.
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            //刷新数据
                            circleDelete(circleBean.getId());

                        }
                    }

                });
    }

    /**
     * Builds a new comment popup on each call and anchors it to the title bar's right text; its
     * submit callback validates the text, posts it, and closes the popup.
     */
    private void commentCircle(CircleBean circleBean) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, commentContent, x) -> {
            // Null or empty comments are rejected, and the popup stays open for editing.
            if ("".equals(commentContent) || TextUtils.isEmpty(commentContent)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            // The limit is 50 characters as counted by String.length: 50 passes, while 51 is
            // rejected and the popup stays open.
            if (commentContent.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("circleId", circleBean.getId());
            params.put("content", commentContent);
            LogUtils.i(params.toString());
            OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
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
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(bean.getCode())) {
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                // A 000 reply re-fetches this circle and swaps the fresh copy into
                                // the list.
                                circleReplace(circleBean.getId());
                            }
                        }

                    });
            // The popup closes as soon as the request is queued, before the reply arrives, so a
            // failure is reported only through a toast.
            mShowCommentPopupWindow.dismiss();
        });
        mShowCommentPopupWindow.show(right_textview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles change notices for the feed: 1 reloads from page 0, 2 removes the circle locally,
     * and 3 re-fetches and replaces it. Unlike the item action handler, it has no isResumed check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        int type = circleRefreshBus.getType();
        String circleId = circleRefreshBus.getCircleId();
        switch (type) {
            case 1:
                mSmartRefreshLayoutCircleList.autoRefresh();
                break;
            case 2:
                circleDelete(circleId);
                break;
            case 3:
                circleReplace(circleId);
                break;
        }
    }

    private void refresh() {
    }

    /**
     * Removes every item whose id matches, duplicates included. Removing through the iterator
     * avoids the ConcurrentModificationException that a list remove inside a for-each loop would
     * throw. The adapter is notified even when nothing matched.
     */
    private void circleDelete(String circleId) {
        Iterator<CircleBean> iterator = circleBeanList.iterator();
        while (iterator.hasNext()) {
            CircleBean next = iterator.next();
            if (next.getId().equals(circleId)) {
                iterator.remove();
            }
        }
        circleListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches one circle's details, writes the returned bean over each list entry with the same
     * id, then redraws the list. A failed request shows a toast and leaves the list unchanged, and
     * an id not in the list changes nothing.
     */
    private void circleReplace(String circleId) {
        LogUtils.i("circleReplace");
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(circleDetailsBean.getCode())) {
                    for (int i = 0; i < circleBeanList.size(); i++) {
                        CircleBean circleBean = circleBeanList.get(i);
                        if (circleId.equals(circleBean.getId())) {
                            // set keeps the refreshed item at its existing index, so the rest of
                            // the list keeps its order.
                            circleBeanList.set(i, circleDetailsBean.getData());
                        }
                    }
                    circleListRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
