/*
 * Shows a paged, filterable list of supply and demand posts, with a banner, a notice ticker and
 * popups for category, area and condition. Each filter (category id, district, condition, search
 * keyword) lives in a field. A popup choice or search sets its field and calls autoRefresh, whose
 * onRefresh reloads page 0, while load-more bumps the page and appends. The shared flags refresh
 * and LoadMore tell the response callback whether to replace or append the list. Both callbacks
 * clear these flags and finish the refresh layout. onStart rebuilds the adapter and reloads each
 * time the screen returns, and an event bus message forces a refresh.
 */
package com.tellalin.lathe.ui.fragment.mine;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.lathe.bus.SupplyRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.advertisement.NoticeBean;
import com.tellalin.lathe.entity.advertisement.NoticeListBean;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SetAdvertisementViewUtil;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.WrapContentLinearLayoutManager;
import com.tellalin.lathe.view.popup.SupplyDemandClassifyPopupWindow;
import com.tellalin.lathe.view.popup.SupplyDemandOldOrNewPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for all three popups; initListener registers this fragment with each one,
 * so their selections arrive at the three callback methods below.
 */
public class SupplyDemandFragment extends BaseFragment implements
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, SupplyDemandOldOrNewPopupWindow.OnItemPopClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;
    @BindView(R.id.idIvOldNewDegree)
    ImageView idIvOldNewDegree;
    @BindView(R.id.idTvOldNewDegree)
    TextView idTvOldNewDegree;
    /**
     * Created anew in each onStart over the same supplyDemandBeans list, so the list contents
     * outlive any one adapter.
     */
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Backing list shared by the adapter and the item click handler; click positions index
     * straight into it, so changes to it are always followed by notifyDataSetChanged.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandOldOrNewPopupWindow oldOrNewPopupWindow;
    /**
     * Filter values sent as query parameters by loadData; the selection callbacks store an empty
     * string to drop a filter, and the empty value is still sent.
     */
    private String mClassifyID = "";
    private String district = "";
    /**
     * Stays "2" here and is sent both as a list filter and to the advertisement loader; list items
     * whose type is "2" open SupplyDemandDetailsActivity.
     */
    private String supplyType = "2";
    private String keyWord = "";
    /**
     * Zero-based page index sent with a page size of 20; load-more increments it, a failed
     * load-more rolls it back, and every refresh path sets it to 0.
     */
    private int page = 0;

    private String oldNewDegree = "";//新旧程度

    /**
     * Marks a load-more request: the response appends instead of replacing, and a failure or
     * non-success code decrements page. Every callback clears this flag and refresh.
     */
    private boolean LoadMore = false;
    /**
     * Set by onStart and refresh(); tells the response handler to clear the list before adding the
     * new page.
     */
    private boolean refresh = false;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragmant_layout_supply_demand;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mEtSearch.setHint("请输入您需要搜索的内容");
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(linearLayoutManager);
        // initListener attaches listeners to these three popups, so they have to exist before it
        // runs; each popup is given the arrow image beside its filter label.
        oldOrNewPopupWindow = new SupplyDemandOldOrNewPopupWindow(mActivity, idIvOldNewDegree);

        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);


    }

    @Override
    protected void initData() {

    }

    //二手程度选择新旧程度
    @Override
    public void OnItemPopClickListener(String text) {
        idTvOldNewDegree.setText(text);
        oldNewDegree = text;
        if ("全部".equals(text)) {
            oldNewDegree = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        oldOrNewPopupWindow.dismiss();
    }

    /**
     * Any SupplyRefreshBus post reloads the list through the refresh layout; POSTING mode runs
     * this on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        setSupplyRecyclerAdapter();
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        // Set so the response replaces the list instead of appending to it.
        refresh = true;
        //加载广告
        BannerView idIvAdvertisement = mView.findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, idIvAdvertisement, 5, 2).loadSupplyDemandAdvertisement(supplyType, String.valueOf(Integer.MAX_VALUE));

        loadData();
        setNoticeList();
    }

    /**
     * Fetches notices and joins their titles into the ticker text, each followed by a space;
     * titles A and B become "A B ". A null or empty list hides the ticker, a non-"000" code leaves
     * it as it was, and errors are only logged.
     */
    private void setNoticeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("annPosition", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ann/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("公告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("公告列表" + response);
                NoticeListBean bean = JSON.parseObject(response, NoticeListBean.class);
                if ("000".equals(bean.getCode())) {
                    List<NoticeBean> noticeBeans = bean.getData().getContent();
                    if (noticeBeans != null && noticeBeans.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        mTvAdvertisement.setVisibility(View.VISIBLE);
                        for (NoticeBean noticeBean : noticeBeans) {
                            stringBuilder.append(noticeBean.getTitle());
                            stringBuilder.append(" ");
                        }
                        mTvAdvertisement.setText(stringBuilder.toString());
                    } else {
                        mTvAdvertisement.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Each item click reads the bean at the clicked position and passes its id as the "supplyId"
     * extra. Type "2" opens SupplyDemandDetailsActivity and any other type opens
     * DemandDetailsActivity.
     */
    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", supplyDemandBeans.get(position).getId() + "");
                if (supplyDemandBeans.get(position).getSupplyType().equals("2")) {
                    UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
                } else {
                    UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
                }


            }
        });
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        oldOrNewPopupWindow.setOnItemPopClickListener(this);
        // Load-more increments page before requesting, so the request asks for the next page;
        // after page 0 has loaded, the next call sends page=1 and appends the result.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // again after the list restarts from page 0.
                mSmartRefreshLayout.resetNoMoreData();
                refresh();
            }
        });
        // Enter on key down hides the keyboard and, unless NoDoubleClickUtils reports a repeat,
        // refreshes with the typed keyword; an empty box shows a toast instead. Returning false
        // leaves the key event unconsumed for the edit text.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 先隐藏键盘
                ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getLifecycleActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                if (!NoDoubleClickUtils.isDoubleClick()) {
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
            }
            return false;
        });

        // Reloads only when the box becomes empty while a searched keyword is still applied.
        // Searching for "pump" and then deleting it letter by letter reloads once, at the last
        // deletion; clearing text that was never searched does nothing.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * Builds the query from the current filter fields plus a fixed size of 20 and status "1", then
     * requests a single page. The callbacks below decide from the refresh and LoadMore flags what
     * to do with the result.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("oldNewDegree", oldNewDegree);
        params.put("title", keyWord);
        params.put("size", 20 + "");
        params.put("district", district);
        params.put("supplyType", supplyType);
        params.put("page", "" + page);
        params.put("status", "1");

        LogUtils.i(params.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求列表" + e.toString());
                // Undoes the increment from onLoadMore so the same page is asked for next time; a
                // failed request for page 3 leaves page at 2.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                // Both finish calls run whichever gesture started the request, so any indicator
                // that is showing stops.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Only code "000" counts as success; any other code leaves the list unchanged and
                // undoes a load-more page increment.
                if (supplyDemandListBean.getCode().equals("000")) {
                    List<SupplyDemandBean> contentBeans = supplyDemandListBean.getData().getContent();
                    // Makes sure an adapter exists before the list is changed and notified.
                    if (supplyDemandRecyclerAdapter == null) {
                        setSupplyRecyclerAdapter();
                    }
                    if (refresh) {
                        supplyDemandBeans.clear();
                        supplyDemandBeans.addAll(contentBeans);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        supplyDemandBeans.addAll(contentBeans);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    // The server's last-page flag turns off further load-more until the next
                    // onRefresh resets it.
                    if (supplyDemandListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (LoadMore) {
                    page--;
                }
                // Both flags are cleared after every response, so the next request starts with
                // neither mode set until a caller sets one.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    /**
     * Called from onRefresh and from the search icon. Unlike onStart, it keeps the current adapter
     * and does not reload the notice ticker.
     */
    private void refresh() {
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        loadData();
        //加载广告
        BannerView idIvAdvertisement = mView.findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, idIvAdvertisement, 5, 2).loadSupplyDemandAdvertisement(supplyType, String.valueOf(Integer.MAX_VALUE));
        refresh = true;
    }

    /**
     * Every branch first drops taps that NoDoubleClickUtils reports as repeats. Each of the three
     * filter areas toggles its popup, anchored to the tapped view. Release opens the release
     * screen only after both the login check and the profile check pass.
     */
    @OnClick({R.id.id_rl_select_classify, R.id.id_rl_select_area, R.id.tv_release, R.id.rlSearch, R.id.idRlOldNewDegree})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rlSearch:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                refresh();
                break;

            //选择分类
            case R.id.id_rl_select_classify:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(v, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(v, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.idRlOldNewDegree:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!oldOrNewPopupWindow.isShowing()) {
                    oldOrNewPopupWindow.show(v, 0, 1);
                } else {
                    oldOrNewPopupWindow.dismiss();
                }
                break;
            case R.id.tv_release:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, SupplyDemandReleaseActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String id, String name) {
        mAreaNameTv.setText(name);
        district = name;
        if ("全国".equals(name)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyID, String classifyName) {
        mClassifyNameTv.setText(classifyName);
        mClassifyID = classifyID;
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }
}
