/*
 * Takes one video path from the media picker, previews it in mIvVideoUrl and tries to extract its
 * first frame into videoImageFile. The release button starts a chain of callbacks. The chain saves
 * the video and keeps its first https URL in videoUrl. It then saves the frame, if one exists, and
 * keeps its URL in videoPic. Finally it posts both URLs with the trimmed description to the add
 * path. One wait dialog in radishDialog covers the whole chain, and every failing step dismisses
 * it and stops there.
 */
package com.tellalin.lathe.ui.activity.video;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.mine.SavePhotoBean;
import com.tellalin.lathe.utlis.SavePhotoUtils;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.dialog.BaseShowDialog;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 发布视频: pick a video (its first frame becomes the cover), describe it, then upload both to the
 * file host and release the video through /video/add. Answers RESULT_OK once released.
 */
public class VideoReleaseActivity extends MyBaseActivity {

    /**
     * Request code the picker answers with; onActivityResult returns at once for any other code.
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Caps the description. The LengthFilter stops input past 150 characters, and the counter
     * reads, for example, "37/150" for a 37-character text.
     */
    private static final int MAX_LENGTH = 150;

    ImageView mIvVideoUrl;
    EditText mEditText;
    TextView mControlInputTv;

    /**
     * Built in initView and used again in onRequestPermissionsResult to hand the system's answer
     * back to it.
     */
    private MediaPermissionManager permissionManager;
    private RadishDialog radishDialog;
    /**
     * Null until a video is picked, and the release button will not start the upload chain while
     * it is null.
     */
    private File videoFile;
    /**
     * Null when first-frame extraction failed or nothing was picked yet; the chain then releases
     * the video without uploading a cover.
     */
    private File videoImageFile;
    /**
     * Both URLs start empty and are filled by the upload callbacks. A release without a cover
     * therefore sends whatever videoPic holds, an empty string on a first attempt.
     */
    private String videoUrl = "";
    private String videoPic = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mControlInputTv.setText("0/" + MAX_LENGTH);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setMiddleTitleText("发布视频")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the text after the filter has run, so the counter never shows more than
                // MAX_LENGTH.
                mControlInputTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // The picker is limited to one video and no images. Its answer arrives in
                        // onActivityResult under CIRCLE_PICKER_VIDEO.
                        MediaPickerManager.with(VideoReleaseActivity.this)
                                .multiSelect(false)
                                .showImage(false)
                                .showVideo(true)
                                .maxSelectCount(1)
                                .showLastSelected(false)
                                .start(CIRCLE_PICKER_VIDEO);
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial the user is sent to the permission settings instead of the
                        // picker.
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            case R.id.id_btn_release:
                // The checks run in order: a missing video first, then a description that is empty
                // after trimming. Only when both pass does the wait dialog open and the video
                // upload start.
                if (videoFile == null) {
                    ToastUtil.showShort(mActivity, "请选择视频");
                } else if (StringUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtil.showShort(mActivity, "请输入视频描述");
                } else {
                    // The dialog is stored so that uploaded() can dismiss it on a failed upload
                    // and release() can dismiss it when the add request answers.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布视频");
                    SavePhotoUtils.saveFile(videoFile, "/video", bean -> {
                        if (uploaded(bean)) {
                            // Only the first https URL of the saved file is kept.
                            videoUrl = bean.getUrl().getHttps().get(0);
                            uploadVideoImage();
                        }
                    });
                }
                break;
        }
    }

    /**
     * An upload counts as done only for a non-null bean with code 1, unlike the "000" code that
     * release() checks. On failure it dismisses the wait dialog and shows a toast itself, so
     * callers just stop the chain.
     */
    private boolean uploaded(SavePhotoBean bean) {
        if (bean != null && 1 == bean.getCode()) {
            return true;
        }
        radishDialog.dismiss();
        ToastUtil.showShort(mActivity, "视频上传失败");
        return false;
    }

    private void uploadVideoImage() {
        // Without an extracted frame the cover upload is skipped and the release goes ahead
        // straight away.
        if (videoImageFile == null) {
            release();
            return;
        }
        SavePhotoUtils.savePhoto(videoImageFile, "/video", bean -> {
            if (uploaded(bean)) {
                videoPic = bean.getUrl().getHttps().get(0);
                release();
            }
        });
    }

    private void release() {
        Map<String, String> map = new HashMap<>();
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);
        // The description is trimmed again here, so leading and trailing spaces never reach the
        // server.
        map.put("title", mEditText.getText().toString().trim());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.videoAdd))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both outcomes dismiss the wait dialog first. Only a "000" answer closes
                        // the screen with RESULT_OK; otherwise the user stays here and may tap
                        // release again.
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "视频发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i("发布视频" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CIRCLE_PICKER_VIDEO) {
            return;
        }
        ArrayList<String> list = MediaPickerManager.getSelectedPaths(data);
        // An empty selection returns early, keeping any video and cover picked before.
        if (list.isEmpty()) {
            return;
        }
        // A new pick replaces the previous video. The preview image is loaded from the video file
        // itself, not from the extracted frame.
        videoFile = new File(list.get(0));
        ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        try {
            // Any exception from extraction is caught and leaves videoImageFile null, which
            // uploadVideoImage treats as having no cover.
            videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, list.get(0)));
        } catch (Exception e) {
            videoImageFile = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to permissionManager, which issued the
        // request in onViewClicked.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }
}
