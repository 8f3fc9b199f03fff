/*
 * Shows a paged list of price offers, filtered by a category picked from a grid and by an optional
 * search keyword. From this list a user can open one offer or start publishing a new one. Each
 * time the page becomes visible, the fragment clears the search, rebuilds both adapters and
 * fetches the category list. That reply selects the first category, which resets paging and calls
 * loadOfferData. The refresh and LoadMore flags decide whether a reply replaces offerList or
 * extends it, and listRequest lets only the newest reply change that state. Pull-to-refresh,
 * load-more, the Enter key, the search button and clearing the search box all lead to
 * loadOfferData.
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
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.lathe.adapter.offer.PriceClassifyAdapter;
import com.tellalin.lathe.bus.AdministratorsBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.classification.AllClassificationBean;
import com.tellalin.lathe.entity.classification.AllClassificationContentBean;
import com.tellalin.lathe.entity.offer.OfferBean;
import com.tellalin.lathe.entity.offer.OfferListBean;
import com.tellalin.lathe.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.lathe.ui.activity.offer.ReleaseOfferActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SetViewPermissionDialogUtils;
import com.tellalin.lathe.utlis.TextAnimation;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;

    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    @BindView(R.id.id_grid_view_classification)
    GridView mGridViewClassification;

    /**
     * These flags tell the list callback to replace the list (refresh) or append to it (LoadMore).
     * Both are reset after the latest request's response or error.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Built in initView; its right text view is the publish button that setAdministrators shows or
     * hides.
     */
    private TitleBuilderView mTitleView;
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Holds the offers currently shown; getOfferDetails reads it by the tapped position, so it is
     * cleared and refilled together with the adapter.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    /**
     * The top-level categories; a position in the grid indexes this list to choose category.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    /**
     * Id of the selected category, sent with every list request; it stays empty until the category
     * list has arrived and has at least one entry.
     */
    private String category = "";
    /**
     * Zero-based number of the page to request; onLoadMore raises it before its request, and a
     * failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Counts list requests: only the response of the latest one is used, so a page still on its
     * way when the category changes is dropped.
     */
    private int listRequest = 0;
    private PriceClassifyAdapter priceClassifyAdapter;
    /**
     * Search text sent as the title parameter; it is empty when no search is active.
     */
    private String keyWord = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the search is reset and everything is reloaded,
        // starting from the category list. The new adapters replace whatever was shown before.
        if (getUserVisibleHint()) {
            mEtSearch.setText("");
            keyWord = "";
            page = 0;
            refresh = true;
            setOfferRecyclerAdapter();
            setPriceClassifyAdapter();
            // The offer list itself is loaded only when this reply arrives and selects the first
            // category.
            getClassificationModule();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_offer;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(layoutManager);
        mTitleView = new TitleBuilderView(getContentView())
                .setMiddleTitleText("报价")
                .setRightText("发布")
                .setRightTextListener(v -> {
                    //判断是否登录
                    if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                        return;
                    }
                    //判断信息是否完整
                    if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                        return;
                    }
                    UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
                });
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.colorRed));
        //权限验证
        setAdministrators();
        mEtSearch.setHint("请输入您需要搜索的内容");
    }

    @Override
    protected void initData() {

    }

    /**
     * The publish button shows only when an access token exists, user-type data is loaded and that
     * data allows publishing; any missing piece hides it.
     */
    private void setAdministrators() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                if (JGApplication.getUserTypeBean().getData().isPublish()) {
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                } else {
                    mTitleView.getRight_textview().setVisibility(View.GONE);
                }
            } else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }

        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setPriceClassifyAdapter() {
        priceClassifyAdapter = new PriceClassifyAdapter(mActivity, oneLevelClassificationList);
        mGridViewClassification.setAdapter(priceClassifyAdapter);
        // Tapping a category marks it selected in the grid and reloads offers for it from page 0.
        mGridViewClassification.setOnItemClickListener((parent, view, position, id) -> {
            priceClassifyAdapter.setSelectedPosition(position);
            setOneClassificationData(position);
            priceClassifyAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Asks for the root categories of module 1. On code "000" it refills the grid with one column
     * per category and selects the first one, which starts the offer load. On an error or any
     * other code, only a log line is written and the grid keeps its old content.
     */
    private void getClassificationModule() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(allClassificationBean.getCode())) {
                            // The adapter is created if it is still null, so notifyDataSetChanged
                            // below has something to notify.
                            if (priceClassifyAdapter == null) setPriceClassifyAdapter();
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(allClassificationBean.getData().getContent());
                            // One column per category puts every category in a single row; for
                            // example, four categories give four columns.
                            mGridViewClassification.setNumColumns(oneLevelClassificationList.size());
                            priceClassifyAdapter.notifyDataSetChanged();
                            // Index 0 is safe even when the list is empty, because
                            // setOneClassificationData reads the list only when it has entries.
                            setOneClassificationData(0);
                        }
                    }
                });
    }

    /**
     * Starts a fresh first-page load for the category at position. Paging and the no-more-data
     * state are reset, and refresh is set while LoadMore is cleared, so the reply replaces the
     * list. offerList and the adapter are both emptied before the request is sent.
     */
    private void setOneClassificationData(int position) {
        page = 0;
        mSmartRefreshLayout.resetNoMoreData();
        refresh = true;
        LoadMore = false;
        // With no categories, the previous category value is kept.
        if (oneLevelClassificationList.size() > 0) {
            category = oneLevelClassificationList.get(position).getId();
        }
        offerList.clear();
        offerRecyclerAdapter.setNewInstance(null);
        // loadOfferData raises listRequest, so a page still in flight for the old category is
        // ignored when it comes back.
        loadOfferData();

    }

    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new OfferRecyclerAdapter();
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // A tap needs a logged-in user and is ignored if it follows another tap too quickly; only
        // then is the detail request sent.
        offerRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            //防止重复点击
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });


    }

    /**
     * position indexes offerList when tapped; the callback uses the offer taken then, so a refresh
     * that finishes first does not change which offer opens.
     */
    private void getOfferDetails(int position) {
        OfferBean offerBean = offerList.get(position);
        String priceId = offerBean.getId() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("priceId", priceId);
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On code "000", the data field becomes the url for OfferDetailsActivity,
                        // passed along with the offer's id and its share title, text and url.
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("detailsId", offerBean.getId()+"");
                            bundle.putString("shareDesc", offerBean.getShareContent()+"");
                            bundle.putString("shareTitle", offerBean.getShareTitle()+"");
                            bundle.putString("shareUrl", offerBean.getShareUrl()+"");
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else {
                            // Any other code hands the reply and the tapped offer to
                            // setOfferViewPermissionDialog. A network error is only logged.
                            SetViewPermissionDialogUtils viewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            viewPermissionDialogUtils.setOfferViewPermissionDialog(baseBean, offerBean);
                        }
                    }
                });

    }

    @Override
    protected void initListener() {
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//监听软键盘enter键
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getLifecycleActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyboard is hidden before the double-tap check, so even an ignored Enter
                    // closes it.
                    if (NoDoubleClickUtils.isDoubleClick()) return false;
                    keyWord = mEtSearch.getText().toString().trim();
                    // An empty search is refused with a toast; going back to the unfiltered list
                    // is handled by the text watcher, when the box is emptied.
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                        return false;
                    }
                    if (TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                    }
                    // autoRefresh leads to onRefresh below, so the search runs through the normal
                    // first-page path using the new keyWord.
                    mSmartRefreshLayout.autoRefresh();
                }
                // false is returned on every path, so the key event is never marked as consumed.
                return false;
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                page++;
                // The reply callback runs later, on the main thread, after this listener has
                // returned. By then LoadMore is set, so the reply appends the page.
                loadOfferData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 0 with refresh set and the adapter emptied; offerList itself
                // is replaced only when the reply arrives.
                page = 0;
                mSmartRefreshLayout.resetNoMoreData();
                refresh = true;
                offerRecyclerAdapter.setNewInstance(null);
                loadOfferData();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入框清空后重新加载全部内容
                if (charSequence.length() == 0) {
                    // A reload happens only when a search was active, so clearing a box that is
                    // already empty sends no request.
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
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button follows the same steps as the Enter key, without the keyboard
                // handling.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }


    /**
     * Requests one page of up to 30 offers with status 1 for the current category, keyword and
     * page. On code "000", the reply replaces offerList when refresh is set or appends to it when
     * LoadMore is set. It then clears both flags and ends both the refresh and the load-more
     * indicators. When the server marks the page as the last one, load-more stays disabled until
     * resetNoMoreData is called.
     */
    private void loadOfferData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("status", "1");
        map.put("size", "30");
        map.put("title", keyWord);
        map.put("page", page + "");
        LogUtils.i(map.toString());
        // Example: a load-more is sent as request 5, and a category tap then sends request 6. When
        // request 5 returns, 5 != 6, so its reply is ignored.
        final int thisRequest = ++listRequest;
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // A stale error must not undo the page number or flags of the newer
                        // request.
                        if (thisRequest != listRequest) return;
                        // Example: if the load-more for page 2 fails, page goes back to 1, and the
                        // next load-more asks for page 2 again.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        // Both finish calls are made because the failed request may have come from
                        // either gesture.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        if (thisRequest != listRequest) return;
                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(offerListBean.getCode())) {
                            List<OfferBean> list = offerListBean.getData().getContent();
                            if (offerRecyclerAdapter == null) setOfferRecyclerAdapter();
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(list);
                                // offerList is refilled before the adapter gets it, so the
                                // positions getOfferDetails uses match the rows shown.
                                offerRecyclerAdapter.setNewInstance(offerList);
                            }
                            if (LoadMore) {
                                offerList.addAll(list);
                                offerRecyclerAdapter.setList(offerList);
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // getLast marks the final page; after it, load-more shows that there
                            // is no more data until a refresh or a category change calls
                            // resetNoMoreData.
                            if (offerListBean.getData().getLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Any code other than "000" is handled like a network error: page is
                            // rolled back for a load-more, and both indicators end as failed.
                            if (LoadMore) page--;
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {
        // The publish permission is rechecked when an AdministratorsBus event arrives. An event
        // that arrives while the fragment is not visible leaves the button as it was.
        if (isVisible()) {
            setAdministrators();
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
