/*
 * Shows a paged, filterable list of companies for one classification id taken from the launching
 * intent, loaded from the server endpoint `/manufactor/getRecommend2AllList`. The fields `page`,
 * `key` and `district` are shared state: the refresh and load-more listeners and the area popup
 * change them, then call or trigger `initData`, which builds the query from their current values.
 * A response for page 0 replaces the adapter contents, and a later page is appended. `initTitle`
 * reads `titleBuilder`, which only `initView` assigns, and it passes the classification id on to
 * `EditEnterpriseInformationActivity`.
 */
package com.tellalin.lathe.ui.activity.businesscard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.businesscard.HomeCompanyAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.businesscard.RecommendAlllistBean;
import com.tellalin.lathe.ui.activity.home.PopularCompanyActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

public class CompanyDetailsListActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    /**
     * Holds the list rows. `initData` replaces its data with page 0 and appends every later page
     * to it.
     */
    private HomeCompanyAdapter adapter;
    /**
     * Keyword sent as `keyWord`. It changes only when a refresh copies it from the search box, or
     * when clearing the box resets it to empty.
     */
    String key = "";
    /**
     * Zero-based page index sent with each request. Page 0 means replace the list, and anything
     * higher means append. Load-more raises it first and the failure paths lower it again.
     */
    int page = 0;
    @BindView(R.id.id_et_search)
    ClearWriteEditText id_et_search;
    private AreaLinkageMenuPoup mAreaPopupWindow; // 地区筛选弹出框
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    /**
     * Area name sent as `district`. An empty value is sent when the whole-country entry is picked
     * in the area popup.
     */
    private String district = "";
    TitleBuilderView titleBuilder;

    /**
     * Read from the intent in `initView`. It picks the title, is sent as a query filter and is
     * forwarded to the edit screen.
     */
    private String manufacturerClassificationId;

    @Override
    protected void initView() {
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // The popup is anchored to the arrow image, while the shown menu is positioned against the
        // clicked row in `onViewClicked`.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        manufacturerClassificationId = getIntent().getStringExtra("manufacturerClassificationId");

        adapter = new HomeCompanyAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        // The lambda's first parameter shadows the `adapter` field, so the row data is read
        // through `this.adapter`. Rapid repeat taps are dropped by the double-click check.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", this.adapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyActivity.class, bundle);
        });

        // Each of the four known ids builds the same title bar (back image that finishes the
        // activity, plus right-hand text), differing only in the middle title. Any other id leaves
        // `titleBuilder` unassigned.
        switch (manufacturerClassificationId){
            case "1": //车床
                titleBuilder=new TitleBuilderView(this).setMiddleTitleText("车床").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(view -> finish()).setRightText("申请加入");
                break;
            case "2": //磨床
                titleBuilder=new TitleBuilderView(this).setMiddleTitleText("磨床").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(view -> finish()).setRightText("申请加入");
                break;
            case "3": //其它
                titleBuilder=new TitleBuilderView(this).setMiddleTitleText("其它").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(view -> finish()).setRightText("申请加入");
                break;
            case "4": //镗铣床
                titleBuilder=new TitleBuilderView(this).setMiddleTitleText("镗铣床").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(view -> finish()).setRightText("申请加入");
                break;
        }
    }

    @Override
    protected void initTitle() {
        // The right-hand title text opens the edit screen for this classification. If the login
        // check returns false, the click does nothing further.
        titleBuilder.getRight_textview().setOnClickListener(v -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("manufacturerClassificationId", manufacturerClassificationId);
            UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class, bundle);
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_company_details_list;
    }

    @Override
    protected void initData() {
        // All values go out as strings and the page size is fixed at ten. For example, after two
        // load-mores the request carries page "2" and size "10", with the current keyword,
        // district and classification id.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        params.put("district", district);
        params.put("keyWord", key);
        params.put("manufacturerClassificationId", manufacturerClassificationId);

        LogUtils.i(InterfaceUrl.getInterfaceUrl("/manufactor/getRecommend2AllList"));

        // The request runs asynchronously, so the current page, keyword and district are captured
        // into `params` before it is sent. Later changes to the fields do not affect a request
        // that is already in flight.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/manufactor/getRecommend2AllList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator keeps spinning. A failed load-more steps the page counter back.
                        if (page > 0) page--;
                        smRefresh.finishRefresh();
                        smRefresh.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("实力企业" + response);
                        // Both indicators are finished before parsing, so a spinner stops even if
                        // the body turns out not to report success.
                        smRefresh.finishRefresh();
                        smRefresh.finishLoadMore();

                        RecommendAlllistBean recommendAlllistBean = JSON.parseObject(response, RecommendAlllistBean.class);
                        // Only code "000" counts as success. On a later page, `isLast` switches
                        // the layout to its no-more-data state so load-more stops firing. A
                        // non-success reply on a later page lowers `page`, so the next load-more
                        // asks for the same page again. For example, `page` goes from 2 to 3 on
                        // load-more, an error code comes back, and `page` returns to 2.
                        if ("000".equals(recommendAlllistBean.getCode())) {
                            if (page == 0) {
                                adapter.setNewInstance(recommendAlllistBean.getData().getContent());
                            } else {
                                if (recommendAlllistBean.getData().isLast()) {
                                    smRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                }

                                adapter.addData(recommendAlllistBean.getData().getContent()); //添加到末尾
                            }
                        } else if (page > 0) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        id_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box only triggers a refresh when a keyword was in effect. That
                // avoids a reload when the box was already empty, and `onRefresh` then reads the
                // empty box as the new keyword.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(key)) {
                        key = "";
                        smRefresh.autoRefresh(); //自动刷新
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This listener is the path by which paging and keyword changes reach `initData`. Every
        // `autoRefresh` call in this class ends up in `onRefresh`.
        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so `initData` asks for the next page.
                // Both failure paths step it back.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // A typed keyword takes effect only here, when a refresh runs. Typing alone does
                // not change `key` unless the box becomes empty.
                key = id_et_search.getText().toString();
                initData();
            }
        });
    }

    @OnClick({R.id.id_rl_select_area, R.id.id_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the area popup. A tap while it is showing closes it, and rapid repeat taps
            // are ignored.
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_tv_search:
                // Search does not read the box itself; the refresh it triggers copies the box text
                // into `key` and reloads from page 0.
                smRefresh.autoRefresh(); //自动刷新
                break;
        }
    }

    /**
     * Called by the area popup with the picked area. The shown name is always updated, but the one
     * special all-areas name is sent as an empty `district`.
     */
    @Override
    public void OnLinkageMenuClickListener(String areaCode, String areaName) {
        mAreaNameTv.setText(areaName);
        district = areaName;
        if ("全国".equals(areaName)) {
            district = "";
        }
        // The refresh is triggered before the popup closes. It resets `page` to 0, so the list is
        // replaced rather than appended for the new area.
        smRefresh.autoRefresh(); //自动刷新
        mAreaPopupWindow.dismiss();
    }

}
