/*
 * Shows a paged, filterable list of supply and demand entries from "/supply/getList", with
 * supplyType fixed at "4", plus an advertisement banner and a notice line. The filters (category
 * id, district, old/new degree, keyword) live in fields. Each popup calls back into this fragment,
 * which stores the choice, resets page to 0 and calls autoRefresh. The refresh layout's onRefresh
 * runs refresh(), which empties the list and calls loadData(); onLoadMore increments page and
 * calls loadData(). The refresh and LoadMore flags tell loadData's shared callback whether to
 * replace or append rows. onStart repeats the refresh steps, so the list reloads each time the
 * fragment starts.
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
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
import com.tellalin.lathe.adapter.supply.DemandRecyclerAdapter;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.advertisement.NoticeBean;
import com.tellalin.lathe.entity.advertisement.NoticeListBean;
import com.tellalin.lathe.entity.supply.SupplyDemandListBean;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.demand.DemandReleaseActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SetAdvertisementViewUtil;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.popup.SupplyDemandClassifyPopupWindow;
import com.tellalin.lathe.view.popup.SupplyDemandOldOrNewPopupWindow;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the listener interfaces of the three filter popups and View.OnClickListener, so that
 * initListener and initView can register this fragment directly.
 */
public class DemandListFragment extends BaseFragment implements SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, SupplyDemandOldOrNewPopupWindow.OnItemPopClickListener, View.OnClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.idIvOldNewDegree)
    ImageView idIvOldNewDegree;
    @BindView(R.id.idTvOldNewDegree)
    TextView idTvOldNewDegree;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;
    /**
     * Created in setSupplyRecyclerAdapter during initView. onStart, refresh() and the item click
     * handler use it without a null check.
     */
    DemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Filter values that loadData() sends as request parameters; a filter that was never set or
     * was reset to its "all" choice goes out as an empty string.
     */
    private String mClassifyID = "";
    private String district = "";
    /**
     * Never reassigned, so every list request, every advertisement request and the release
     * screen's bundle carry "4".
     */
    private String supplyType = "4";
    private String keyWord = "";
    /**
     * Zero-based page index sent by loadData(). Every filter change, refresh() and onStart reset
     * it to 0, and onLoadMore adds one. It is stepped back if that load-more request fails or
     * returns a code other than "000"; for example, 2 becomes 3 and then 2 again on error.
     */
    private int page = 0;
    private String oldNewDegree = "";
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private SupplyDemandOldOrNewPopupWindow oldOrNewPopupWindow;
    /**
     * LoadMore marks a pending next-page request, whose rows are appended; refresh marks a reload,
     * whose rows replace the list. The response and error callbacks clear both.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;

    @Override
    public void OnSupplySeekClassifyPopClickListener(String id, String name) {
        mClassifyNameTv.setText(name);
        mClassifyID = id;
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    @Override
    public void OnLinkageMenuClickListener(String province, String district) {
        mAreaNameTv.setText(district);
        this.district = district;
        if ("全国".equals(district)) {
            this.district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_list;
    }

    @Override
    public void OnItemPopClickListener(String name) {
        idTvOldNewDegree.setText(name);
        oldNewDegree = name;
        if ("全部".equals(name)) {
            oldNewDegree = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        oldOrNewPopupWindow.dismiss();
    }

    @Override
    protected void initView() {
        mView.findViewById(R.id.id_rl_select_area).setOnClickListener(this);
        mView.findViewById(R.id.rlSearch).setOnClickListener(this);
        mView.findViewById(R.id.id_rl_select_classify).setOnClickListener(this);
        mView.findViewById(R.id.tv_release).setOnClickListener(this);
        mView.findViewById(R.id.idRlOldNewDegree).setOnClickListener(this);

        mEtSearch.setHint("请输入您需要搜索的内容");
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
        oldOrNewPopupWindow = new SupplyDemandOldOrNewPopupWindow(mActivity, idIvOldNewDegree);
        setSupplyRecyclerAdapter();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idRlOldNewDegree: //新旧成色
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!oldOrNewPopupWindow.isShowing()) {
                    oldOrNewPopupWindow.show(view, 0, 1);
                } else {
                    oldOrNewPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area://筛选地区
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify://筛选分类
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.rlSearch://搜索
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Search calls refresh() directly rather than autoRefresh, so the current text in
                // the field becomes the keyword.
                refresh();
                break;
            case R.id.tv_release://发布
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Release opens only after both CheckLoginDialog checks pass; either one failing
                // ends the click with no navigation.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("supplyType", supplyType);
                UiManager.startActivity(mActivity, DemandReleaseActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        mSmartRefreshLayout.resetNoMoreData();
        supplyDemandRecyclerAdapter.setNewInstance(null);
        //初始化广告
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        // Same banner load as in refresh(); a new SetAdvertisementViewUtil is built on each call.
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement(supplyType, String.valueOf(Integer.MAX_VALUE));
        loadData();
        setNoticeList();
    }

    /**
     * Requests the notices with annPosition "2". When the code is "000", every title is followed
     * by a space and all are joined into one line; titles "A" and "B" give "A B ". An empty or
     * null list hides the text view. Any other code leaves the view as it was, and network errors
     * are only logged.
     */
    private void setNoticeList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("annPosition", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ann/getList")).params(hashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("公告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("公告列表" + response);
                NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                if ("000".equals(noticeListBean.getCode())) {
                    List<NoticeBean> content = noticeListBean.getData().getContent();
                    if (content != null && content.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        mTvAdvertisement.setVisibility(View.VISIBLE);
                        for (NoticeBean noticeBean : content) {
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

    private void setSupplyRecyclerAdapter() {
        // Sets up the list with a vertical LinearLayoutManager and a new adapter, and registers
        // the item click handler.
        mRecyclerViewFuelSupplyDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        supplyDemandRecyclerAdapter = new DemandRecyclerAdapter();
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked entry is read from the adapter's current data at position, and its
                // id is passed under "supplyId". Entries with supplyType "2" open
                // SupplyDemandDetailsActivity, and any other value opens DemandDetailsActivity.
                bundle.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(position).getId());
                if (supplyDemandRecyclerAdapter.getData().get(position).getSupplyType().equals("2")) {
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
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The keyword is read again so that the next page uses whatever the field holds
                // now.
                page += 1;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The no-more-data state is cleared so that load-more works again after a list
                // that had reached its last page is reloaded.
                mSmartRefreshLayout.resetNoMoreData();
                refresh();
            }
        });
        //输入框
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // On Enter key down the keyboard is hidden first, and then the double-click check and
            // the empty-text check can stop the search. An empty field shows a toast and does not
            // refresh. Otherwise autoRefresh leads to refresh(), which reads the field again.
            // Every path returns false, so the key event is not consumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //防止快速点击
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field to empty while a keyword is in effect resets the keyword and
                // refreshes the unfiltered list. If keyword is already empty, nothing happens, so
                // further clears do not refresh again; for example, "pump" then cleared refreshes
                // once.
                if (charSequence.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends every filter along with a fixed page size of 20, status "1" and page as a decimal
     * string (page 0 is sent as "0").
     */
    private void loadData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("category", mClassifyID);
        hashMap.put("title", keyWord);
        hashMap.put("oldNewDegree", oldNewDegree);
        hashMap.put("size", "20");
        hashMap.put("district", district);
        hashMap.put("supplyType", supplyType);
        hashMap.put("page", page + "");
        hashMap.put("status", "1");
        LogUtils.i(hashMap.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(hashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求列表" + e.toString());
                // A failed load-more gives back its page increment. Both finish calls get false,
                // so the refresh layout shows the failure whichever gesture started the request.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // On "000", a reload replaces the rows and a load-more appends them. isLast()
                // switches off further load-more until resetNoMoreData is called.
                if (supplyDemandListBean.getCode().equals("000")) {
                    if (refresh) {
                        supplyDemandRecyclerAdapter.setNewInstance(supplyDemandListBean.getData().getContent());
                    }
                    if (LoadMore) {
                        supplyDemandRecyclerAdapter.addData(supplyDemandListBean.getData().getContent());
                    }
                    if (supplyDemandListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (LoadMore) {
                    page--;
                }
                // The flags are cleared and both finish calls get true even when the code was not
                // "000".
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    /**
     * Used by onRefresh and by the search row. It clears the list and then requests page 0 with
     * the current text as keyword. Unlike onStart, it sets refresh to true after loadData() and
     * does not reload the notice line.
     */
    private void refresh() {
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        mSmartRefreshLayout.resetNoMoreData();
        supplyDemandRecyclerAdapter.setNewInstance(null);
        loadData();
        //初始化广告
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement(supplyType, String.valueOf(Integer.MAX_VALUE));
        refresh = true;
    }

}
