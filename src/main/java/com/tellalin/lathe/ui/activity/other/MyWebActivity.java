package com.tellalin.lathe.ui.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.view.TitleBuilderView;

/**
 * A web page in the app: extra "name" is the title, extra "url" the page the web view loads.
 */
public class MyWebActivity extends MyBaseActivity {

    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.id_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen, not in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(getIntent().getStringExtra("name"))
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
