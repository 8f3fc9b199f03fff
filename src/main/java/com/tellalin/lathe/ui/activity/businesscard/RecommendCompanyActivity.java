/*
 * Shows a paged, filterable list of recommended companies and lets the user open one or apply to
 * join. Every load goes through getBusinessCardList, which sends the current page, keyword,
 * district and identity filter to the server, then replaces or appends the adapter's data
 * depending on page. The fields page, keyWord, district and identityID are shared state: the
 * search box, the two filter popups and the title button change them and then call
 * smart.autoRefresh. Its onRefresh resets page to 0 before loading, while load-more increments
 * page first. A failed later page steps page back so it stays in line with the rows shown.
 */
package com.tellalin.lathe.ui.activity.businesscard;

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
import com.tellalin.lathe.adapter.businesscard.HomeCompanyAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.businesscard.BusinessCardListBean;
import com.tellalin.lathe.ui.activity.home.PopularCompanyActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.popup.MyIdentityPopupWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as listener for both filter popups, so their selections arrive in
 * OnLinkageMenuClickListener and OnIdentityPopClickListener below.
 */
public class RecommendCompanyActivity extends MyBaseActivity implements View.OnClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, MyIdentityPopupWindow.OnIdentityPopClickListener {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    TitleBuilderView titleBuilder;

    /**
     * Zero-based page index sent to the server; at 0 the result replaces the list instead of being
     * appended.
     */
    int page = 0;
    private HomeCompanyAdapter adapter;
    private String keyWord = "";
    /**
     * Holds the chosen area name, not its code; the code stores an empty string for the nationwide
     * choice.
     */
    private String district = "";  //区域
    /**
     * Empty when the "all" identity is chosen; otherwise the identity text picked in the popup.
     */
    private String identityID = "";  //身份Id
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private MyIdentityPopupWindow mIdentityPopupWindow;
    /**
     * Last parsed response, replaced on each successful reply.
     */
    BusinessCardListBean listBean;


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_common_rlv;
    }

    @Override
    protected void initView() {
        mEtSearch.setHint("请输入您需要搜索的内容");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeCompanyAdapter();

        rlv.setAdapter(adapter);
        // Passes the tapped company's userId to PopularCompanyActivity; position indexes the
        // adapter's current data, which is whatever was last set or appended.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //条目点击
            Bundle bundle = new Bundle();
            bundle.putString("userId", adapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyActivity.class, bundle);
        });

        mIdentityIv.setBackgroundResource(R.mipmap.ic_arrow_white);
        mAreaIv.setBackgroundResource(R.mipmap.ic_arrow_white);

        // Both popups use the arrow icons as anchors; initListener registers on these fields, so
        // they must exist before it runs.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, mIdentityIv);


    }

    @Override
    protected void initTitle() {
        titleBuilder = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("热门企业")
                .setRightText("申请加入")
                .setLeftTextOrImageListener(v -> finish())
                .setRightTextListener(v -> {
                    // Clears the area and identity filters and resets their labels, then reloads;
                    // the keyword is not touched here because onRefresh reads it from the box.
                    district = "";
                    mIdentityNameTv.setText("选择身份");
                    mAreaNameTv.setText("选择地区");
                    identityID = "";
                    smart.autoRefresh();
                });
        // Opens the enterprise form only when CheckLoginDialog.againJudgeLogin reports a login;
        // otherwise it returns without navigating.
        titleBuilder.getRight_textview().setOnClickListener(view -> {
            boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
            if (!isLogin) {
                return;
            }
            UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class);


        });
    }

    @Override
    protected void initData() {
        // The first screen, pull-to-refresh and load-more all load through here, with page already
        // set by the caller.
        getBusinessCardList();


    }

    private void getBusinessCardList() {
        //商家列表

        Map<String, String> params = new HashMap<>();
        // Asks for 30 rows per page; page goes out as a decimal string, so the third load-more
        // after a refresh sends page=3.
        params.put("size", "30");
        params.put("page", page + "");
        params.put("keyWord", keyWord);
        params.put("district", district);
        // The identity filter is sent under the userType key.
        params.put("userType", identityID);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("期货列表" + e.toString());
                        // A failed load-more steps the page back, so the next pull asks for it again.
                        if (page > 0) page--;
                        smart.finishRefresh();
                        smart.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("全部推荐厂家列表" + response);
                        // Both finish calls run whatever the body says, so the refresh and
                        // load-more indicators stop even when the server reports failure.
                        smart.finishRefresh();
                        smart.finishLoadMore();
                        listBean = JSON.parseObject(response, BusinessCardListBean.class);
                        // Only code "000" counts as success; any other code on a later page steps
                        // page back as onError does, while a failed first page leaves the list as
                        // it was.
                        if ("000".equals(listBean.getCode())) {
                            if (page == 0) {
                                adapter.setNewInstance(listBean.getData().getContent());
                            } else {
                                // When the server marks this page as the last, the footer switches
                                // to its no-more-data state so no further load-more is offered;
                                // the rows are still appended.
                                if (listBean.getData().getLast()) {
                                    smart.finishLoadMoreWithNoMoreData();
                                }
                                adapter.addData(listBean.getData().getContent());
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
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);
        // A refresh re-reads the search box, so the keyword sent is the trimmed box text, whatever
        // was stored in keyWord before autoRefresh. Load-more keeps that keyword, so the pages it
        // appends belong to the query shown.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is bumped before the request; the response or error handler undoes it if
                // that page does not load.
                page++;
                initData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                initData();


            }
        });

        //软键盘监听回车事件
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter is handled, so the matching key-up does not start a
            // second search.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 隐藏键盘
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Rapid repeated Enter presses are dropped through NoDoubleClickUtils before any
                // keyword is read.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return false;
                }
                keyWord = mEtSearch.getText().toString().trim();
                // An empty box only shows a toast here; clearing the box is handled by the
                // TextWatcher instead.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return false;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                smart.autoRefresh();
            }
            // Returning false in every branch lets the key event go on to default handling.
            return false;
        });
        //点击搜索框清空 不触发键盘搜索问题！
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but reloads only when the box becomes empty while a keyword
                // was active; keyWord is emptied first, so further empty edits do not reload
                // again.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        smart.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.rlSearch, R.id.id_rl_select_identity, R.id.id_rl_select_area, R.id.title_left_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSearch:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Unlike the Enter handler, an empty box still reloads here, which gives the
                // unfiltered list.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                smart.autoRefresh();
                break;
            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each filter row toggles its popup: a second tap while it is showing closes it.
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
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
            default:
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String areaCode, String areaName) {
        mAreaNameTv.setText(areaName);
        // The area name, not areaCode, becomes the filter; the nationwide entry maps to an empty
        // district.
        district = areaName;
        if ("全国".equals(areaName)) {
            district = "";
        }
        smart.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String id) {
        // An empty id is ignored and leaves the popup open; the "all" entry clears the filter, and
        // any other id is both the label and the userType sent.
        if (!TextUtils.isEmpty(id)) {
            mIdentityNameTv.setText(id);
            if ("全部".equals(id)) {
                identityID = "";
            } else {
                identityID = id;
            }
            smart.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the popup references once the activity is destroyed.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }
    }

    /**
     * Finishes the activity for the title back image; other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();

                break;
        }

    }
}
