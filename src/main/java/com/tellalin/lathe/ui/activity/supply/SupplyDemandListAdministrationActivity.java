/*
 * Shows a paged, filterable list of supply and demand entries and opens a detail screen for the
 * tapped entry. The search box and three popup pickers set the keyword, supply type, status and
 * category filters, and each change calls autoRefresh, whose onRefresh callback reloads from page
 * 0. Load-more advances the page by one. loadData sends all filters as a GET query. The response
 * callback reads the refresh and LoadMore flags, set just after the request is queued, to decide
 * whether to replace or append to supplyDemandBeanList, the list the adapter shows. onResume and a
 * SupplyDemandRefreshBus event each reload page 0 the same way.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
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
import com.tellalin.lathe.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.popup.SelectionStatePopupWindow;
import com.tellalin.lathe.view.popup.SupplyDemandClassifyPopupWindow;
import com.tellalin.lathe.view.popup.SupplyDemandTypePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供需列表管理
 *
 */
//供需列表界面
public class SupplyDemandListAdministrationActivity extends MyBaseActivity implements SelectionStatePopupWindow.OnSelectionStatePopClickListener
        , SupplyDemandTypePopupWindow.OnSupplySeekPopClickListener, View.OnClickListener, SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener {
    @BindView(R.id.id_et_search)//搜索输入框
            ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_selection_state)//查询条件
            TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_supply_seek_administration)
    RecyclerView mRecyclerViewSupplySeekAdministration;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    /**
     * Shows supplyDemandBeanList directly, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    SupplyDemandAdministrationRecyclerAdapter supplyRecyclerAdapter;

    private SelectionStatePopupWindow selectionStatePopupWindow;
    private SupplyDemandTypePopupWindow supplyDemandTypePopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;

    /**
     * Set by onLoadMore and cleared in every response path. When true, a successful response is
     * appended and a failed one moves page back by one.
     */
    boolean LoadMore = false;
    /**
     * Set by onRefresh, onResume and the bus event. When true, a successful response replaces the
     * whole list.
     */
    boolean refresh = false;
    /**
     * The same list object is handed to the adapter. Only the success callback clears it or
     * appends to it.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Sent as the page query value. It restarts at 0 on every refresh and goes up by one per
     * load-more, so after a refresh and two load-mores it is 2.
     */
    private int page = 0;
    private String areaId = "";
    private String keyWord = "";
    /**
     * Set by the status popup: empty for 全部, 1 for 启用, 0 for 屏蔽.
     */
    private String status = "";//状态
    private String district = "";//区县

    private String type = "";//供需类型：空为全部，2供应，4求购

    /**
     * Category id from the classify popup, sent as category. It stays empty until a category is
     * picked.
     */
    private String mClassifyID = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_list_administration;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The three popups are created here, each given the arrow icon next to its filter bar.
        // initListener registers this activity on them, so they must exist before it runs.
        LinearLayoutManager linearQLayoutManager = new LinearLayoutManager(mActivity);
        linearQLayoutManager.setOrientation(RecyclerView.VERTICAL);//垂直
        mRecyclerViewSupplySeekAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupplySeekAdministration.setLayoutManager(linearQLayoutManager);

        mIvSelectType.setBackgroundResource(R.mipmap.icon_arrow_solid_down);//状态图标
        supplyDemandTypePopupWindow = new SupplyDemandTypePopupWindow(mActivity, mIvSelectType);//查询条件选项

        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        selectionStatePopupWindow = new SelectionStatePopupWindow(mActivity, mIvSelectSelectionState);

        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);//状态图标
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity,mClassifyIv);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)//左边图标
                .setMiddleTitleText("供求管理")//中间标题
                .setLeftTextOrImageListener(this);//左边监听
    }

    @Override
    protected void initData() {
        // Creates the adapter over the empty shared list, so the first response only has to fill
        // the list.
        setSupplyRecyclerAdapter();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 0 and replaces the list, so load-more is
        // enabled again. The flag is set after loadData() returns; the callback reads it only when
        // the response arrives.
        mSmartRefreshLayout.resetNoMoreData();
        page = 0;
        loadData();
        refresh = true;
    }

    /**
     * Binds a new adapter to supplyDemandBeanList and makes a tap open the detail screen with that
     * entry's id.
     */
    private void setSupplyRecyclerAdapter() {

        supplyRecyclerAdapter = new SupplyDemandAdministrationRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupplySeekAdministration.setAdapter(supplyRecyclerAdapter);

        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            //点击
            Bundle supplyDemandInfo = new Bundle();
            // position indexes supplyDemandBeanList directly, which matches because the adapter
            // displays that same list.
            supplyDemandInfo.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandAdministrationDetailsActivity.class, supplyDemandInfo);//供需详情
        });
    }


    @Override
    protected void initListener() {
        //供需选项
        supplyDemandTypePopupWindow.setSupplySeekPopClickListener(this);
        //上下架选项
        selectionStatePopupWindow.setSelectionStatePopClickListener(this);
        //所有分类
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);

        //刷新及加载更多
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it. onError or a code other than 000 moves
                // it back.
                page++;
                loadData();
                // Set after loadData has queued the request; the callback reads it only when the
                // response arrives.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.resetNoMoreData();//重置已加载完成状态
                // A refresh always restarts at page 0, and because refresh is set, the response
                // replaces the list.
                page = 0;
                loadData();
                refresh = true;
            }
        });
        //设置搜索监听事件
        mEtSearch.setOnKeyListener((v,keyCode,event) -> {

            // Reacts only to ACTION_DOWN of the enter key, so one press starts one search. The
            // listener always returns false, so the key event is not consumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//点击搜索按钮
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Repeated presses within the debounce window are ignored, but only after the
                    // keyboard is already hidden.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return false;
                    }
                    // The trimmed text becomes the title filter. An empty value shows a toast and
                    // starts no refresh.
                    keyWord = mEtSearch.getText().toString().trim();

                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showShort(mActivity,"请输入您要搜索的内容！");
                        return false;
                    }

                    if (TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                    }
                    // autoRefresh runs onRefresh, which resets page to 0 and calls loadData with
                    // the new keyword.
                    mSmartRefreshLayout.autoRefresh();
                }
                return false;
            });
        //搜索内容清空时重新加载
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box is emptied after a search, the keyword is cleared and the
                // unfiltered list reloads. The keyword check skips the reload when no search was
                // active, for example after typing and deleting text without pressing enter.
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
     * 加载供需列表数据
     */
    private void loadData() {
        // Every filter goes out on every request, with empty strings for unset ones. Page size is
        // fixed at 10 entries.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", keyWord);
        params.put("size", "10");
        params.put("page", page + "");
        params.put("district", district);//区县
        params.put("category",mClassifyID);//供求分类
        params.put("supplyType",type);//供需类型
        params.put("status",status);//启用屏蔽

        LogUtils.i(params.toString());

        //供需请求
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(params);

        // The bearer header is added only when an access token is stored; otherwise the request
        // has no Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {//是否登录
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure a load-more gives its page back, both flags are cleared and
                        // both indicators stop as failed, so the next refresh or load starts clean.
                        LogUtils.i("采购列表" + e.toString());
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        // Parsed with fastjson. The code, data.content and data.isLast fields
                        // drive the update below.
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Only code "000" updates the list. Any other code is handled as a
                        // failed request.
                        if ("000".equals(supplyDemandListBean.getCode())) {
                            List<SupplyDemandBean> list = supplyDemandListBean.getData().getContent();

                            // Recreates the adapter if it is missing before the list is changed.
                            if (null == supplyRecyclerAdapter) {
                                setSupplyRecyclerAdapter();
                            }
                            // refresh replaces the list with this page and LoadMore appends it.
                            // For example, page 0 with 10 entries and then page 1 with 4 entries
                            // leaves 14 entries.
                            if (refresh) {
                                supplyDemandBeanList.clear();
                                supplyDemandBeanList.addAll(list);
                                supplyRecyclerAdapter.notifyDataSetChanged();
                            }

                            if (LoadMore) {
                                supplyDemandBeanList.addAll(list);
                                supplyRecyclerAdapter.notifyDataSetChanged();
                            }

                            // Both flags are cleared and both indicators finished, whichever one
                            // started the load.
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);

                            // On the last page, load-more stays disabled until resetNoMoreData
                            // runs in a refresh, onResume or the bus event.
                            if (supplyDemandListBean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });

    }
    //条件搜索
    @OnClick({R.id.id_rl_select_type, R.id.id_rl_select_selection_state,R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        // Each filter bar toggles its own popup: it is shown anchored to the clicked bar if
        // hidden, or dismissed if already showing.
        switch (view.getId()) {
            case R.id.id_rl_select_classify://分类
                // Here only the category bar applies the double-click guard.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }

                break;
            case R.id.id_rl_select_selection_state://选择状态
                if (!selectionStatePopupWindow.isShowing()) {
                    selectionStatePopupWindow.show(view, 0, 1);
                } else {
                    selectionStatePopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_type://供需类型
                if (!supplyDemandTypePopupWindow.isShowing()) {
                    supplyDemandTypePopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandTypePopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }


    //供求类型选项
    @Override
    public void OnSupplySeekPopClickListener(String seekType, String seekTypeID) {
        // Maps the picked label to supplyType: 全部 to empty, 供应 to 2, 求购 to 4. Any other label
        // updates the text but leaves type unchanged. The list then refreshes from page 0.
        LogUtils.e("选择状态" + seekType);
        mTvSelectType.setText(seekType);

        if ("全部".equals(seekType)) {
            type = "";
        } else if ("供应".equals(seekType)) {
            type = "2";
        } else if ("求购".equals(seekType)) {
            type = "4";
        }


        supplyDemandTypePopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        // Registered on the title bar's left icon in initTitle, so tapping the back arrow closes
        // the screen.
        finish();
    }

    //启用屏蔽选项
    @Override
    public void OnSelectionStatePopClickListener(String state, String stateId) {
        // Same pattern as the type picker: 全部 clears status, 启用 sets 1, 屏蔽 sets 0, and any other
        // label keeps the previous value.
        mTvSelectSelectionState.setText(state);

        if ("全部".equals(state)) {
            status = "";
        } else if ("启用".equals(state)) {
            status = "1";
        } else if ("屏蔽".equals(state)) {
            status = "0";
        }


        selectionStatePopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();
    }
    //供需刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        // Runs on the main thread because it touches the refresh layout and the list. Like
        // onResume, it calls loadData directly instead of going through autoRefresh.
        mSmartRefreshLayout.resetNoMoreData();
        page = 0;
        loadData();
        refresh = true;
    }
    //分类选项
    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyId,String classifyName) {

        //全部分类选项
        mClassifyNameTv.setText(classifyName);
        // autoRefresh sets page to 0 again in onRefresh before loading with the new category id.
        this.mClassifyID = classifyId;
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }
}
