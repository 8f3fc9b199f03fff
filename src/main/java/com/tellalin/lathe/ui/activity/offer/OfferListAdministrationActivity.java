/*
 * Shows a paged, filterable list of offers and opens the detail screen for a tapped offer. Every
 * list fetch goes through loadData, which sends the shared category, status, keyword and page
 * fields. It then reads the refresh and LoadMore flags to decide whether the returned page
 * replaces offerList or extends it. Pulling down, the search key, the status popup and
 * OfferRefreshBus events all reload from page 0 through the refresh layout, and onResume calls
 * loadData directly. Tapping an item checks login, fetches the offer's detail URL with the access
 * token, and then either starts the detail activity or shows a permission dialog.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.offer.OfferAdministrationRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.OfferRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.entity.offer.OfferListBean;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SetViewPermissionDialogUtils;
import com.tellalin.lathe.utlis.TextAnimation;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.WrapContentLinearLayoutManager;
import com.tellalin.lathe.view.popup.SelectionStatePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own title-bar click listener and its own status-popup callback, so both
 * kinds of event end up in onClick and OnSelectionStatePopClickListener below.
 */
public class OfferListAdministrationActivity extends MyBaseActivity implements View.OnClickListener, SelectionStatePopupWindow.OnSelectionStatePopClickListener {


    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_offer_administration)
    RecyclerView mRecyclerViewOfferAdministration;
    @BindView(R.id.id_smart_refresh_layout_offer_administration)
    SmartRefreshLayout mSmartRefreshLayoutOfferAdministration;
    private TitleBuilderView mTitleView;


    //是否是加载更多
    boolean LoadMore = false;
    //是否是刷新
    boolean refresh = false;
    //选择状态
    String status = "";
    //选择状态弹出框
    SelectionStatePopupWindow selectionStatePopupWindow;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list_administration;
    }

    @Override
    protected void initView() {
        LinearLayoutManager liManager = new WrapContentLinearLayoutManager(mActivity);
        liManager.setOrientation(LinearLayoutManager.VERTICAL);
        //分割线
        mRecyclerViewOfferAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOfferAdministration.setLayoutManager(liManager);
        // Only the back image gets a listener here, and onClick reacts to it by finishing the
        // activity.
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价")
                .setLeftTextOrImageListener(this);

        // Animates the title's right text view through TextAnimation and colours it red; the
        // numeric arguments go straight to that helper.
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.red_ec1010));

        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        // initListener dereferences selectionStatePopupWindow, so it depends on this assignment
        // having already run. The popup is built with the arrow icon.
        selectionStatePopupWindow = new SelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

        selectionStatePopupWindow.setSelectionStatePopClickListener(this);

        //加载和刷新监听
        mSmartRefreshLayoutOfferAdministration.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上拉加载
                page++;
                loadData();
                LoadMore = true;

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新
                page = 0;
                loadData();
                refresh = true;
            }
        });

        // Only the ENTER key-down event starts a search. Every path returns false, so the key
        // event is never consumed here.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // A repeated ENTER that NoDoubleClickUtils treats as a double click is ignored,
                // although the keyboard has already been hidden.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return false;
                }
                // keyWord is a field read by every later loadData call, so a search term stays in
                // effect for paging, status changes and refreshes. An empty entry still stores an
                // empty keyword but does not reload, so the old results stay on screen until the
                // next refresh.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return false;
                } else {
                    // autoRefresh ends in onRefresh above, which resets page to 0 and sets refresh
                    // so that the results replace the list.
                    mSmartRefreshLayoutOfferAdministration.autoRefresh();
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }

            }
            return false;
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // resetNoMoreData re-enables load-more in case an earlier visit reached the last page.
        // Setting page to 0 with refresh makes this reload replace the list from its first page.
        mSmartRefreshLayoutOfferAdministration.resetNoMoreData();
        page=0;
        loadData();
        refresh = true;
    }

    @Override
    protected void initData() {

        // loadData also builds the adapter itself if a successful response arrives while
        // offerAdministrationRecyclerAdapter is still null.
        setOfferAdministrationRecyclerAdapter();

    }

    private OfferAdministrationRecyclerAdapter offerAdministrationRecyclerAdapter;

    /**
     * Other code changes offerList and then calls notifyDataSetChanged on this adapter.
     */
    private void setOfferAdministrationRecyclerAdapter() {
        //获取适配器
        offerAdministrationRecyclerAdapter = new OfferAdministrationRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOfferAdministration.setAdapter(offerAdministrationRecyclerAdapter);
        offerAdministrationRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("priceId", offerList.get(position).getId() + "");
                // Positions index offerList directly. When againJudgeLogin returns false the click
                // ends without any request.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                getOfferDetails(position);

            }
        });
    }

    private void getOfferDetails(int position) {
        // The offer is captured before the asynchronous request, so the callback uses the tapped
        // offer even if offerList is replaced in the meantime.
        OfferBean offerBean = offerList.get(position);
        //查询
        String priceId = offerBean.getId() + "";
        Map<String, String> params = new HashMap<>();
        params.put("priceId", priceId);
        // Unlike loadData, this request carries the bearer token from JGApplication.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and no screen opens.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        // "000" is the success code. The detail screen then receives data as its
                        // url, together with the offer's category, share fields, id and status.
                        // Any other code passes the response and the offer to the permission
                        // dialog instead.
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("category", offerBean.getCategory() + "");
                            bundle.putString("shareDesc", offerBean.getShareContent() + "");
                            bundle.putString("shareTitle", offerBean.getShareTitle() + "");
                            bundle.putString("shareUrl", offerBean.getShareUrl() + "");
                            bundle.putString("priceId", offerBean.getId() + "");
                            bundle.putInt("status", offerBean.getStatus());
                            UiManager.startActivity(mActivity, OfferAdministrationDetailsActivity.class, bundle);
                        } else {
                            SetViewPermissionDialogUtils setPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            setPermissionDialogUtils.setOfferViewPermissionDialog(baseBean, offerBean);
                        }
                    }
                });
    }

    //报价列表
    private List<OfferBean> offerList = new ArrayList<>();
    /**
     * Page index starting at 0, as the refresh paths set it. It is sent with a fixed size of 10
     * per request.
     */
    private int page = 0;
    /**
     * Nothing in this activity changes category, so the list request sends it empty.
     */
    private String category = "";

    private String keyWord = "";

    /**
     * The request is built from page, category, status and keyWord as they stand at call time, so
     * callers set those fields before calling. The flags that say how to merge the result are read
     * in the callbacks.
     */
    private void loadData() {

        Map<String, String> params = new HashMap();
        params.put("category", category);
        params.put("status", status);
        params.put("size", "10");
        params.put("page", "" + page);
        params.put("title", keyWord);
        LogUtils.i(params.toString());
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // On failure a load-more gives its page back, both flags are cleared and both
                    // indicators stop as failed, so the next pull starts from a clean state.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOfferAdministration.finishRefresh(false);
                        mSmartRefreshLayoutOfferAdministration.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        OfferListBean mOfferListBean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(mOfferListBean.getCode())) {
                            // A success replaces offerList when refresh is set and appends to it
                            // when LoadMore is set. If neither flag is set, the page is dropped.
                            List<OfferBean> mOfferBeanList = mOfferListBean.getData().getContent();
                            if (offerAdministrationRecyclerAdapter == null) {
                                setOfferAdministrationRecyclerAdapter();
                            }
                            //刷新
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(mOfferBeanList);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }
                            //加载更多
                            if (LoadMore) {
                                offerList.addAll(mOfferBeanList);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            // Both indicators are finished whichever one started the request, and
                            // the flags are cleared first, so the next pull starts from a clean
                            // state.
                            mSmartRefreshLayoutOfferAdministration.finishRefresh(true);
                            mSmartRefreshLayoutOfferAdministration.finishLoadMore(true);
                            // getLast marks the final page, and the load-more footer is then
                            // switched to its no-more-data state.
                            if (mOfferListBean.getData().getLast()) {
                                mSmartRefreshLayoutOfferAdministration.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Same rollback as onError. If a load-more raised page from 1 to 2 and
                            // the server returns another code, page goes back to 1, so the next
                            // pull asks for page 2 again.
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutOfferAdministration.finishRefresh(false);
                            mSmartRefreshLayoutOfferAdministration.finishLoadMore(false);
                        }
                    }
                });


    }

    @OnClick({R.id.id_rl_select_selection_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_selection_state:

                //选择状态
                if (!selectionStatePopupWindow.isShowing()) {
                    selectionStatePopupWindow.show(view, 0, 1);
                } else {
                    selectionStatePopupWindow.dismiss();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; any other view id falls through and nothing happens.
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void OnSelectionStatePopClickListener(String content, String status) {
        LogUtils.e("选择状态" + content);

        mTvSelectSelectionState.setText(content);

        // The three labels map to the status values "", "1" and "0". Any other label still updates
        // the text and refreshes, but keeps the previous status value.
        if ("全部".equals(content)) {
            this.status = "";
        } else if ("启用".equals(content)) {

            this.status = "1";
        } else if ("屏蔽".equals(content)) {

            this.status = "0";
        }
        selectionStatePopupWindow.dismiss();
        // autoRefresh reloads from page 0 with the new status filter through the refresh listener.
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true opts this activity in to event-bus delivery, which the OfferRefreshBus
        // subscriber below relies on.
        return true;
    }


    //刷新

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus offerRefreshBus) {
        // Any OfferRefreshBus post, handled on the main thread, reloads the list from page 0 with
        // the current filters.
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }


}
