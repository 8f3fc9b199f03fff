package com.tellalin.lathe.ui.activity.mine;

import android.widget.TextView;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.ConfigSystem;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a link to WeChat friends or moments through JGApplication.WX_API. Extras shareTitle,
 * shareDesc, shareUrl (and an optional shareType, not needed here); without them (the Mine page)
 * it shares the system config's share title and text. WX_API is null until the privacy protocol
 * is accepted, and sendReq fails without a WeChat app: both end in a toast.
 */
public class ShareActivity extends MyBaseActivity {

    private String shareTitle, shareDesc, shareUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initBundle() {
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareUrl = getIntent().getStringExtra("shareUrl");
        ConfigSystem config = JGApplication.getConfigSystem();
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = config != null && config.getData() != null ? config.getData().getShareTitle() : getString(R.string.app_name);
        }
        if (StringUtils.isEmpty(shareDesc) && config != null && config.getData() != null) {
            shareDesc = config.getData().getShareDesc();
        }
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_tv_share_title)).setText(shareTitle);
        ((TextView) findViewById(R.id.id_tv_share_desc)).setText(shareDesc);
        ((TextView) findViewById(R.id.id_tv_share_url)).setText(shareUrl);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("分享")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_tv_share_wechat).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        findViewById(R.id.id_tv_share_moments).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
        findViewById(R.id.id_tv_share_cancel).setOnClickListener(v -> finish());
    }

    private void share(int scene) {
        // Without a link (the Mine page's share of the app) the title and text go as plain text.
        WXMediaMessage msg = StringUtils.isEmpty(shareUrl)
                ? new WXMediaMessage(new WXTextObject(shareTitle + "：" + shareDesc))
                : new WXMediaMessage(new WXWebpageObject(shareUrl));
        msg.title = shareTitle;
        msg.description = shareDesc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (JGApplication.WX_API == null || !JGApplication.WX_API.sendReq(req)) {
            ToastUtil.showShort(this, "分享失败，请先安装微信");
            return;
        }
        finish();
    }
}
