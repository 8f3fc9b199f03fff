/*
 * Shows an offer's details page in a web view, with a one-item random advert banner and a share
 * action. initLayout blocks screenshots unless the stored role is "2". initView reads the extras,
 * then configures and loads the web view, whose client sends tel:, same-origin and other links
 * three different ways. initData fetches the advert and fills the banner. A banner tap hands the
 * matching AdvertisementBean to AdClickUitls. Sharing needs a login check and passes the share
 * text by bundle and the ids by static WXCallBack fields.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.config.JavaInterface;
import com.tellalin.lathe.entity.advertisement.AdvertisementBean;
import com.tellalin.lathe.entity.advertisement.RandomAdvertisementListBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.utlis.AdClickUitls;
import com.tellalin.lathe.utlis.CallPhoneUtils;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 该类：报价详情
 */
public class OfferDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_web_view_offer_detail)
    MyWebView mShowDetailWv;
    @BindView(R.id.id_banner_view_advertisement)
    BannerView mBannerViewAdvertisement;
    /**
     * Picture URLs built in the same order as content, so a banner position indexes content
     * directly.
     */
    private ArrayList<String> imageList;


    private String detailsId, shareDesc, shareTitle, shareUrl, url;
    /**
     * Advert list from the last reply with code "000", and null until one arrives.
     */
    private List<AdvertisementBean> content;

    @Override
    protected int initLayout() {
        // 角色不为 2 时禁止截屏
        try {
            // A missing role returns the default "", which is not "2", so the window is secured.
            Object role = SPUtils.get(JGApplication.context, "role", "");
            if (!"2".equals(role)) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            // If reading the role fails, the window is still made secure.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            e.printStackTrace();
        }
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        detailsId = intent.getStringExtra("detailsId");
        shareDesc = intent.getStringExtra("shareDesc");
        shareTitle = intent.getStringExtra("shareTitle");
        shareUrl = intent.getStringExtra("shareUrl");
        url = intent.getStringExtra("url");
        // The page starts loading here, before initData asks for the advert.
        setWebViewConfig();

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightText("分享")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);
    }


    @Override
    protected void initData() {
        getAdvertisement();
    }

    /**
     * Asks for one advert (size "1") at adPosition "1". Only a reply coded "000" replaces content
     * and fills the banner; errors and other codes are logged and the banner is left unchanged.
     */
    private void getAdvertisement() {
        HashMap<String, String> params = new HashMap<>();
        params.put("adPosition", "1");
        params.put("size", "1");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getRandomAd"));
        getBuilder.params(params);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告列表" + response);
                RandomAdvertisementListBean advertisementListBean = JSON.parseObject(response, RandomAdvertisementListBean.class);
                if ("000".equals(advertisementListBean.getCode())) {
                    content = advertisementListBean.getData();
                    setHomePageAdvertisement();
                }
            }
        });
    }

    private void setHomePageAdvertisement() {
        // An empty list hides the banner. Otherwise one picture URL is collected per advert.
        if (content.size() == 0) {
            mBannerViewAdvertisement.setVisibility(View.GONE);
        } else {
            imageList = new ArrayList<String>();
            for (AdvertisementBean bean : content) {
                imageList.add(bean.getPic());
            }
            setBannerAdapter(imageList);
        }
    }

    private void setBannerAdapter(ArrayList<String> imageList) {
        // Any exception while building or attaching the adapter is printed, and the banner is left
        // without an adapter.
        try {
            BannerAdapter mBannerAdapter = new BannerAdapter(mActivity, imageList.toArray());
            mBannerViewAdvertisement.setAdapter(mBannerAdapter);
            mBannerViewAdvertisement.setOnItemClickListener((view, position) -> setOnItemClickListener(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOnItemClickListener(int position) {
        // Taps that NoDoubleClickUtils reports as repeats are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.AdvertisementBean(mActivity, advertisementBean);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode on API 21 and later.
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mShowDetailWv.setInitialScale(30);//百分之多少的比例
        mShowDetailWv.getSettings().setDisplayZoomControls(true);//显示缩放按钮
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        mShowDetailWv.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mShowDetailWv.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        mShowDetailWv.getSettings().setSupportZoom(true);
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
        mShowDetailWv.loadUrl(url);
        // The client is attached after loadUrl, and later navigations from the page pass through
        // it.
        mShowDetailWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(url);
                // The "tel:" prefix is stripped and the rest is handed to the dialer, for example
                // "tel:123" becomes "123".
                if (url.startsWith("tel:")) {
                    String replace = url.replace("tel:", "");
                    CallPhoneUtils.DIALPhone(mActivity, replace);
                    return true;
                } else if (isSameOrigin(url)) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // Other links go to the system through ACTION_VIEW. If no app can take one,
                    // the exception is printed and the link is ignored. Every branch returns true,
                    // so the web view never follows a link on its own.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
        // Exposes a JavaInterface to the page's JavaScript under the name "zxw".
        mShowDetailWv.addJavascriptInterface(new JavaInterface(this), "zxw");
    }

    private boolean isSameOrigin(String link) {
        if (url == null || link == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri target = Uri.parse(link);
        String host = base.getHost();
        String scheme = base.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(target.getHost())
                && scheme.equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                share();
                break;
        }
    }

    private void share() {
        // Continues only when againJudgeLogin returns true.
        if (CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", shareDesc);
            bundle.putString("shareUrl", shareUrl);
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareType", "1");
            // The static fields are set before ShareActivity starts; moduleType "1" and shareType
            // "1" go with this offer.
            WXCallBack.detailsId = detailsId;
            WXCallBack.moduleType = "1";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }
}
