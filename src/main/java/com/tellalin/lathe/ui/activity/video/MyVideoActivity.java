/*
 * Reuses VideoActivity's paged list with the user's own list path, its own title and mine()
 * returning true, which VideoActivity reads once to build its VideoAdapter. The title bar gains a
 * right-hand text that opens VideoReleaseActivity for a result. Row taps reach onItemChildClick
 * only after VideoActivity's double-click and login checks. A delete tap first asks for
 * confirmation. The row is removed only through VideoActivity.post's success callback.
 */
package com.tellalin.lathe.ui.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.lathe.R;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.entity.video.VideoBean;
import com.tellalin.lathe.view.TitleBuilderView;

/**
 * 我的视频: the videos I released, with 发布 (VideoReleaseActivity; the list reloads when it
 * releases one) and removing one after a confirmation.
 */
public class MyVideoActivity extends VideoActivity {

    /**
     * Request code that links onActivityResult back to the release screen; answers to any other
     * request code are passed to super and otherwise ignored.
     */
    private static final int RELEASE = 100;

    @Override
    protected String listUrl() {
        return InterfaceUrl.getVideoList;
    }

    @Override
    protected String title() {
        return "我的视频";
    }

    @Override
    protected boolean mine() {
        return true;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setMiddleTitleText(title())
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setRightText("发布")
                .setRightTextListener(v -> startActivityForResult(new Intent(this, VideoReleaseActivity.class), RELEASE));
    }

    @Override
    protected void onItemChildClick(View view, VideoBean item) {
        // This override does not call super, so in this list the collect star handled by
        // VideoActivity.onItemChildClick gets no response; only the delete view acts.
        if (view.getId() != R.id.tv_video_delete) {
            return;
        }
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("确定删除该视频吗？");
        dialog.setYesTxt("删除");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            // The dialog closes before the request. The row leaves the adapter only when the
            // server answers code "000", so a refused or failed request leaves the list unchanged.
            post(InterfaceUrl.VideoRemove, item, () -> adapter.remove(item));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RELEASE && resultCode == RESULT_OK) {
            refresh();
        }
    }
}
