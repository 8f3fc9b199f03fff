/*
 * Shows one price entry in a web view and lets the user switch it between enabled and blocked.
 * initView reads the intent extras, initTitle builds the title bar, and initData configures the
 * web view, loads the page and sets the status icon. Tapping the second right icon opens a confirm
 * dialog, which then posts the price id to the enable or disable endpoint. A reply code of "000"
 * flips the shared status field, updates the icon and posts OfferRefreshBus. setStatus reads
 * mTitleView, so initTitle has to run before initData.
 */
package com.tellalin.lathe.ui.activity.offer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.OfferRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类：报价信息详情信息
 */
public class OfferAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled from id_web_view_offer_detail by the view binding class, and set back to null again
     * by its unbind.
     */
    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;

    private TitleBuilderView mTitleView;
    /**
     * Each field is read from the intent extra of the same name. url is the page that gets loaded,
     * and priceId is sent as the "ids" form field.
     */
    private String category, shareDesc, shareTitle, shareUrl, url, priceId;
    /**
     * 1 means enabled and any other value means blocked. The value defaults to 0 when the extra is
     * missing.
     */
    private int status;


    @Override
    protected int initLayout() {
        return R.layout.activity_offer_administration_details;
    }

    @Override
    protected void initView() {
        // A missing string extra leaves its field null, so a missing url or priceId reaches
        // loadUrl or the request unchanged.
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        shareDesc = intent.getStringExtra("shareDesc");
        shareTitle = intent.getStringExtra("shareTitle");
        shareUrl = intent.getStringExtra("shareUrl");
        url = intent.getStringExtra("url");
        priceId = intent.getStringExtra("priceId");
        status = intent.getIntExtra("status", 0);
    }

    @Override
    protected void initTitle() {
        // The reference is kept because setStatus later swaps the image of right_imageview2. Both
        // listeners send their clicks to onClick.
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }


    @Override
    protected void initData() {
        setWebViewConfig();
    }

    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode only exists from API 21 (LOLLIPOP), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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
        // Default zoom follows screen density: DENSITY_HIGH (240) gives FAR, DENSITY_MEDIUM (160)
        // gives MEDIUM, and any other value, such as 320 or 480, gives CLOSE.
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
        // The icon is set right after the load request is made, because loadUrl does not wait for
        // the page.
        setStatus();
    }

    /**
     * Status 1 shows the start-up icon and every other value shows the shield icon, matching the
     * action the dialog will offer.
     */
    private void setStatus() {
        if (status == 1) {
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
        } else {
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;

        }
    }

    private void showDialog() {
        // The dialog text is chosen from status when the dialog is shown. The sure listener checks
        // status again when it is tapped.
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条报价，是否继续");
            dialog.setYesTxt("启动");
        }
        dialog.setCureTxt("取消");
        // The dialog closes before the request is sent. Status 1 calls shield (disable), and
        // anything else calls startUp (enable).
        dialog.setOnSureButtonClickListener(v -> {
            v.dismiss();
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * Posts ids=priceId to /price/enable with the stored access token, then parses the reply as a
     * BaseBean. Status changes only when the code is "000". A network error or any other code is
     * just logged, and the icon stays as it was.
     */
    private void startUp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/enable"));
        builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                String code = bean.getCode();
                if ("000".equals(code)) {
                    toggleStatus();
                }
            }
        });
    }

    /**
     * Same flow as startUp against /price/disable. On code "000" toggleStatus moves status from 1
     * to 0.
     */
    private void shield() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/disable"));
        builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                String code = bean.getCode();
                if ("000".equals(code)) {
                    toggleStatus();
                }
            }
        });
    }

    // 切换启用/屏蔽状态并通知列表刷新
    private void toggleStatus() {
        // For example, status 0 plus a successful enable gives 1, and the icon becomes start-up.
        // Any value other than 1 becomes 1.
        if (status == 1) {
            status = 0;
        } else {
            status = 1;
        }
        setStatus();
        // Tells OfferRefreshBus subscribers that this price changed state.
        EventBus.getDefault().post(new OfferRefreshBus());
    }
}
