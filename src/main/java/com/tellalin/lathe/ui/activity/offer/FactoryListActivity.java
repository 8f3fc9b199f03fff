/*
 * Shows a searchable, area-filtered, paged list of companies fetched from the server, and lets the
 * user pick one to hand back to the calling screen. loadData sends the current page, district and
 * name filter. The refresh and LoadMore flags, set by whichever action started the request, tell
 * the response handler whether to replace or append to factoryBeans, which the adapter displays.
 * Pull-to-refresh, clearing the search box and choosing an area all reload from page 0, while
 * load-more moves to the next page. Tapping a row asks for confirmation and then finishes with
 * result code 666 and the chosen bean in the "factoryBean" extra.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.offer.FactoryRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.offer.FactoryBean;
import com.tellalin.lathe.entity.offer.FactoryListBean;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 工厂列表界面
 */
public class FactoryListActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, View.OnClickListener {
    @BindView(R.id.id_recycler_view_factory_list)
    RecyclerView mRecyclerViewManufactorList;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_ll_list_search)
    LinearLayout mLlListSearch;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set after a load-more request is sent; when true, the response handler appends the fetched
     * page, and both handlers clear it afterwards.
     */
    boolean LoadMore = false;
    /**
     * Set after a first-page request is sent; when true, the response handler replaces the whole
     * list with the fetched page.
     */
    boolean refresh = false;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    FactoryRecyclerAdapter factoryRecyclerAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and never reassigned.
     */
    List<FactoryBean> factoryBeans = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; with size 15, page 0 covers rows 1–15 and page 1
     * covers rows 16–30.
     */
    private int page = 0;
    /**
     * An empty string means no area filter, which is also what choosing "全国" sets.
     */
    private String district = "";
    /**
     * Name filter read from the search box only when a refresh or load-more starts, not on every
     * keystroke.
     */
    private String corporateName = "";

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_factory_list;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapContentLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewManufactorList.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewManufactorList.setLayoutManager(wrapContentLinearLayoutManager);
        // Built once and reused; initListener registers this activity on it, so it must already
        // exist by then.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, null);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业列表")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        setFactoryRecyclerAdapter();
        page = 0;
        loadData();
        // With neither flag set, the response handler adds nothing, so the first load needs
        // refresh set to fill the list.
        refresh = true;
    }

    private void setFactoryRecyclerAdapter() {
        factoryRecyclerAdapter = new FactoryRecyclerAdapter(mActivity, factoryBeans);
        mRecyclerViewManufactorList.setAdapter(factoryRecyclerAdapter);

        // A row click only opens a confirm dialog; only the confirm button goes on to return that
        // row's bean.
        factoryRecyclerAdapter.setOnItemClickListener((itemView, position) -> {
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("添加此条企业信息");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                addFactory(position);
            });
            generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
            generalDialog.show();
        });
    }

    private void addFactory(int position) {
        // position matches the adapter's rows because the adapter and this activity share the same
        // list.
        FactoryBean factoryBean = factoryBeans.get(position);
        Intent intent = new Intent();
        intent.putExtra("factoryBean", factoryBean);
        // The caller checks for result code 666 and reads the bean from the "factoryBean" extra.
        setResult(666, intent);
        finish();
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Rereads the box so the next page is fetched with the filter text the user
                // currently sees.
                corporateName = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at the first page, discarding any load-more progress.
                page = 0;
                corporateName = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptying the box triggers anything here: if a name filter was in effect, it
                // is dropped and autoRefresh reloads the unfiltered first page; typing text just
                // waits for the next refresh.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(corporateName)) {
                        corporateName = "";
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadData() {
        Map<String, String> parameter = new HashMap<>();
        // Fixed page size 15 plus district, name and page; empty district or name strings are sent
        // as they are.
        parameter.put("size", "15");
        parameter.put("district", district);
        parameter.put("corporateName", corporateName);
        parameter.put("page", page + "");
        LogUtils.i(parameter.toString());
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/factory/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(parameter)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure both flags are cleared and both indicators finish
                        // unsuccessfully, leaving the list as it was.
                        LogUtils.i(e.toString());
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response.toString());
                        FactoryListBean factoryListBean = JSON.parseObject(response, FactoryListBean.class);
                        // This local list shadows the field, hence the explicit
                        // FactoryListActivity.this qualifier below.
                        List<FactoryBean> factoryBeans = factoryListBean.getData().getContent();
                        // Rebuilds the adapter if it is missing, so notifyDataSetChanged below has
                        // a target.
                        if (factoryRecyclerAdapter == null) {
                            setFactoryRecyclerAdapter();
                        }
                        // Normally only one of these two branches runs; if neither flag is set,
                        // the fetched page is discarded.
                        if (refresh) {
                            FactoryListActivity.this.factoryBeans.clear();
                            FactoryListActivity.this.factoryBeans.addAll(factoryBeans);
                            factoryRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            FactoryListActivity.this.factoryBeans.addAll(factoryBeans);
                            factoryRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // When the server marks this page as the last, load-more switches to its
                        // no-more-data state.
                        if (factoryListBean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @OnClick({R.id.id_rl_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                // Ignores rapid repeated taps, then toggles the area popup, anchored to the search
                // bar.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(mLlListSearch, 0, 0);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String province, String cityCounty) {
        // The popup's city/county text is shown and used as district, except "全国", which clears
        // the filter.
        mTvAddress.setText(cityCounty);
        district = cityCounty;
        if ("全国".equals(cityCounty)) {
            district = "";
        }
        page = 1;
        mAreaPopupWindow.dismiss();
        // autoRefresh runs onRefresh, which sets page to 0 and rereads the search text before
        // loading.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Registered only for the title's back image in initTitle; it closes without setting a
        // result.
        finish();
    }
}
