/*
 * Shows one company's detail page for the userId passed in the launching intent. initView sets up
 * a two-column product grid and the two tab titles, then sends a single GET request. Its callback
 * parses the JSON into cardDetailBean and then fills two image banners, the product grid and the
 * text views, or toasts the server message when the code is not "000". initData turns the titles
 * into tabs, and initListener switches between the grid and the introduction panel by tab
 * position. cardDetailBean is the shared state: sharing and dialling do nothing until a response
 * with data has been parsed into it.
 */
package com.tellalin.lathe.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImageAdapter;
import com.tellalin.lathe.adapter.PopularRcAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.CompanyProductBean;
import com.tellalin.lathe.entity.PopularCompanyBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.utlis.CallPhoneUtils;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PopularCompanyActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mBanner1)
    Banner mBanner1;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.mCompanyImageView)
    ImageView mCompanyImageView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyBusiness)
    TextView tvCompanyBusiness;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tab)
    TabLayout mTabClassification;
    /**
     * Holds the tabs in title order, so index i matches the position that onTabSelected tests; it
     * is built in initData.
     */
    private ArrayList<TabLayout.Tab> mTabList;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from the "userId" intent extra in initView and sent as the only request parameter; it
     * is null if the extra is absent.
     */
    String userId;
    @BindView(R.id.llJianJie)
    LinearLayout llJianJie;
    @BindView(R.id.id_tv_company_details)
    TextView mTvCompanyDetails;
    /**
     * The last parsed response. It stays null if the request failed, which is why share and the
     * phone click check it before reading.
     */
    PopularCompanyBean cardDetailBean;
    PopularRcAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_popular_company1;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlShare).setOnClickListener(this);
        findViewById(R.id.imageView6).setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
        // Two columns, so products are laid out in pairs per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PopularRcAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // Order matters: index 0 becomes the product tab and index 1 the introduction tab,
        // matching the positions that onTabSelected checks.
        mTitleDatas.add("产品");
        mTitleDatas.add("企业简介");
        // Sends the detail request each time initView runs; the page shows only layout defaults
        // until the reply arrives.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reached through the listener that initTitle hands to TitleBuilderView for the back
            // arrow.
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.rlShare:
                share();
                break;
            case R.id.imageView6:
                // Dials whatever phone number the last parsed response held, once one has data.
                if (cardDetailBean == null || cardDetailBean.getData() == null) return;
                CallPhoneUtils.DIALPhone(mActivity,cardDetailBean.getData().getPhone());
                break;
        }
    }

    /**
     * Passes description, link and title to ShareActivity in a Bundle. This happens only when data
     * has loaded and againJudgeLogin returns true; otherwise nothing is started.
     */
    private void share() {
        if (cardDetailBean == null || cardDetailBean.getData() == null) return;
        if (CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", cardDetailBean.getData().getMainBusiness());
            bundle.putString("shareUrl", cardDetailBean.getData().getManufacturerDetailsShareUrl());
            bundle.putString("shareTitle", cardDetailBean.getData().getCompanyName());
            // The detail id and module type are stored in WXCallBack's static fields, not in the
            // Bundle, and are set before ShareActivity is started.
            WXCallBack.detailsId = String.valueOf(cardDetailBean.getData().getId());
            WXCallBack.moduleType = "5";
            UiManager.startActivity(
                    this,
                    ShareActivity.class,
                    bundle
            );
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("详情")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        mTabList = new ArrayList<>();
        // Expects initView to have filled mTitleDatas first. With an empty list no tabs are added
        // and mTabList.get(0) below throws.
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(mTabList.get(i));
        }
        // Both tabs are shown at once instead of in a scrolling strip.
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        //默认选中首页
        mTabClassification.selectTab(mTabList.get(0));
    }

    /**
     * Sends userId as a parameter to /card/getFabricantDetail and handles the reply in the
     * callback below.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged: cardDetailBean keeps its previous value, the
                        // views keep their layout defaults and the user sees no message.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Assigned before the code check, so a non-"000" reply also replaces
                        // cardDetailBean; its getData() then decides whether share and dial act.
                        cardDetailBean = JSON.parseObject(response, PopularCompanyBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            // Picture fields are comma-separated URL lists, so "a.jpg,b.jpg"
                            // becomes a two-page banner. An empty field leaves this banner
                            // unconfigured.
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getCompanyPic())) {
                                List<String> companyPics = Arrays.asList(cardDetailBean.getData().getCompanyPic().split(","));
                                mBanner.addBannerLifecycleObserver(PopularCompanyActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(companyPics))//设置适配器
                                        .setBannerRound(10F)//设置圆角
                                        .setIndicator(new CircleIndicator(PopularCompanyActivity.this))//设置下角标
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)//角标位置
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))//角标边距
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))//选中颜色
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));//未选中颜色
                            }
                            // Same setup as the company banner, but fed from the getAdPic() list.
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getAdPic())) {
                                List<String> adPics = Arrays.asList(cardDetailBean.getData().getAdPic().split(","));
                                mBanner1.addBannerLifecycleObserver(PopularCompanyActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(adPics))//设置适配器
                                        .setBannerRound(10F)//设置圆角
                                        .setIndicator(new CircleIndicator(PopularCompanyActivity.this))//设置下角标
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)//角标位置
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))//角标边距
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))//选中颜色
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));//未选中颜色
                            }
                            // Pairs each product picture with the introduction at the same index.
                            // split drops trailing empty strings, so pictures "p1,p2,p3" with
                            // introductions "x,y," give ["x","y"]. For i = 2, get throws, the
                            // catch swallows it and the third item gets no introduction. A middle
                            // empty entry, as in "x,,z", is skipped by the isNotEmpty check.
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getProductPic())) {
                                List<String> productPics = Arrays.asList(cardDetailBean.getData().getProductPic().split(","));
                                List<String> introduces = Arrays.asList(cardDetailBean.getData().getProductPicIntroduce().split(","));
                                List<CompanyProductBean> list = new ArrayList<>();
                                for (int i = 0; i < productPics.size(); i++) {
                                    CompanyProductBean companyProductBean = new CompanyProductBean();
                                    companyProductBean.setPic(productPics.get(i));
                                    try {
                                        if (StringUtils.isNotEmpty(introduces.get(i))) {
                                            companyProductBean.setProductPicIntroduce(introduces.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    list.add(companyProductBean);

                                }
                                LogUtils.i("" + list);
                                // Copied into an ArrayList because Bundle.putStringArrayList needs
                                // one, and Arrays.asList returns a fixed-size list of a different
                                // type.
                                ArrayList<String> imageList = new ArrayList<>(productPics);
                                mAdapter.setList(list);
                                // A clicked position is also an index into imageList, since list
                                // was built from productPics in the same order; the preview opens
                                // at that picture.
                                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("imagePosition", position);
                                    bundle.putStringArrayList("imageList", imageList);
                                    UiManager.startActivity(
                                            mActivity,
                                            ImagePreActivity.class,
                                            bundle
                                    );
                                });
                            }
                            // The introduction text and header fields are set whichever picture
                            // lists were present.
                            mTvCompanyDetails.setText(cardDetailBean.getData().getEnterpriseIntroduction());

                            tvUserType.setText(cardDetailBean.getData().getUserType());
                            tvName.setText(cardDetailBean.getData().getName());
                            tvPhone.setText(cardDetailBean.getData().getPhone());
                            GlideUtils.loadCircularImg(mActivity, cardDetailBean.getData().getFactoryLogo(), mCompanyImageView);
                            tvCompanyName.setText(cardDetailBean.getData().getCompanyName());
                            tvCompanyBusiness.setText(cardDetailBean.getData().getMainBusiness());
                            tvAddress.setText(cardDetailBean.getData().getDistrict());
                        } else {
                            // Any code other than "000" shows the server's message as a short
                            // toast and leaves the views unchanged.
                            ToastUtil.showShort(mActivity, cardDetailBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Initialised when the activity object is created, so initView can add to it without a null
     * check.
     */
    List<String> mTitleDatas = new ArrayList<>();

    @Override
    protected void initListener() {
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the product grid and position 1 the introduction panel. Only
                // these two tabs are ever created.
                if (tab.getPosition() == 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    llJianJie.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    llJianJie.setVisibility(View.VISIBLE);
                }
            }

            // Unselect and reselect need no action, because onTabSelected sets the visibility of
            // both views each time.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
