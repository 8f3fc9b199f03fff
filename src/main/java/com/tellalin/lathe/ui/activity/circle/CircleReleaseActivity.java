/*
 * Lets a user compose a circle post of text, up to six pictures and an optional video, then
 * publishes it through a chain of uploads. Pictures come from a media picker and a full-screen
 * viewer, both returning through onActivityResult, which keeps the items and mPicList lists in
 * step. Pressing release checks the text, opens a wait dialog and runs uploadVideo,
 * uploadVideoImage, uploadPictures and mLoadData in that order. Each step calls the next from its
 * upload callback, or calls it directly when it has nothing to send. The steps share videoUrl,
 * videoPic and thumbImgUrlS, which mLoadData finally posts as form parameters.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImagePickerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.ConfigSystem;
import com.tellalin.lathe.entity.mine.SavePhotoBean;
import com.tellalin.lathe.utlis.MapParamsUtils;
import com.tellalin.lathe.utlis.SavePhotoUtils;
import com.tellalin.lathe.view.CusNumEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.dialog.BaseShowDialog;
import com.tellalin.lathe.view.dialog.ListBottomDialog;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CircleReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.location_switch)
    SwitchCompat location_switch;
    @BindView(R.id.circle_release_content_et)
    CusNumEditText mContentEt;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Remote URL of the uploaded video, set by uploadVideo and posted by mLoadData; it stays empty
     * when no video is uploaded.
     */
    String videoUrl = "";
    /**
     * Remote URL of the video's first-frame cover image, set by uploadVideoImage and posted by
     * mLoadData.
     */
    String videoPic = "";
    /**
     * Local video file picked by the user; null means no video, and uploadVideo then skips
     * straight to the cover step.
     */
    private File videoFile;
    /**
     * First frame taken from the picked video and uploaded as its cover; null makes
     * uploadVideoImage skip that upload.
     */
    private File videoImageFile;
    private ImagePickerAdapter adapter;
    /**
     * Comma-separated URLs of every picture in the post, created afresh on each release press and
     * filled by uploadPictures.
     */
    private StringBuffer thumbImgUrlS;
    /**
     * Wait dialog opened on release; each failure path and both callbacks of the final post close
     * it.
     */
    private RadishDialog radishDialog;
    /**
     * Request code for the picture picker; 237 is for the video picker, and 10 is used for the
     * image viewer.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Picker items behind mPicList, passed back as the preselection so that reopening the picker
     * shows the current choice.
     */
    List<MediaItem> items = new ArrayList<>();


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the media permission manager so that the pending callback from
        // onItemClick or onViewClicked can run.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    MediaPermissionManager permissionManager;

    @Override
    protected void initView() {
        // Created here, before any click can request a permission through it.
        permissionManager = new MediaPermissionManager(this);

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子发布")
                .setLeftTextOrImageListener(this);
        // Caps the post text at 150 characters and starts with an empty field.
        mContentEt.setMaxLength(150);
        mContentEt.getmEdText().setText("");
        mContentEt.getmEdText().setHint("说点什么......");
    }

    private String content;
    private String longitude = "";
    private String latitude = "";
    /**
     * Local files to upload, rebuilt by uploadPictures from the entries of mPicList that are not
     * URLs.
     */
    private List<File> mPicFileList = new ArrayList<>();


    /**
     * Paths or URLs shown in the picture grid, in display order; this list is given to the adapter
     * and to the viewer.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * onItemClick treats this position as a request to add pictures rather than as a picture
     * index.
     */
    public static final int IMAGE_ITEM_ADD = -1;


    @Override
    protected void initData() {
        //初始化图片适配器
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        // The grid shows three pictures per row; the limit of 6 given to the adapter matches the
        // picker's maxSelectCount.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_release;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initListener() {

    }


    // 点击 选择图片 执行的操作
    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens the picker once image permission is granted, and a denial sends the
        // user to the permission settings; any other position opens the viewer at that picture.
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else {
            viewPluImg(position);
        }
    }

    // 查看大图功能
    private void viewPluImg(int position) {

        // The viewer receives the whole list and the start index; a reply with result code 11 and
        // the remaining list is handled in onActivityResult.
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    private void selectPic() {
        // Images only, at most six, with the current items preselected, so the result is the
        // complete new selection rather than an addition to it.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After the viewer, keeps only the items whose path is still in the returned list, then
        // shows that list. Example: items with paths a, b and c plus a returned list of a and c
        // leave items a and c, and the grid shows a and c.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgList = intent.getStringArrayListExtra("img_list");
            List<MediaItem> selected = new ArrayList<>();
            for (MediaItem item : items) {
                if (imgList.contains(item.getPath())) {
                    selected.add(item);
                }
            }
            items.clear();
            items.addAll(selected);
            mPicList.clear();
            mPicList.addAll(imgList);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // Items and the grid are replaced by the new selection, so a deselected picture
            // leaves both. Repeated and null paths are skipped. If reading the result throws, both
            // lists stay as they were.
            try {
                ArrayList<MediaItem> mSelected = MediaPickerManager.getSelectedMediaItems(intent);
                items.clear();
                items.addAll(mSelected);
                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());
                mPicList.clear();
                for (MediaItem item : mSelected) {
                    if (item.getPath() != null && !mPicList.contains(item.getPath())) {
                        mPicList.add(item.getPath());
                    }
                }
                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // Only the first returned path is used, since getVideo allows a single video.
            ArrayList<String> videoPaths = MediaPickerManager.getSelectedPaths(intent);
            LogUtils.i(videoPic);
            if (videoPaths != null && !videoPaths.isEmpty()) {
                String url = videoPaths.get(0);
                videoFile = new File(url);
                // The video file is given to the image loader to show a preview in the video tile.
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    // The extracted first frame becomes the cover to upload; if extraction throws,
                    // videoImageFile keeps its previous value.
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, videoPaths.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left_imageview://返回
                finish();
                break;
            default:
        }
    }

    private void getVideo() {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release:
                // A second quick press is ignored so the upload chain is not started twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                getInputContent();
                // Only the text is required; pictures and video are optional.
                if (!mJudgeData()) {
                    return;
                }
                // This wait dialog is dismissed by a failed upload or in the callbacks of the final
                // post.
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                // Created afresh before the chain because uploadPictures appends to it; reusing
                // the old buffer would repeat URLs from an earlier attempt.
                thumbImgUrlS = new StringBuffer();
                uploadVideo();
                break;
            case R.id.id_iv_video_url:
                // Choosing or changing the video goes through the same image permission request as
                // the pictures.
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });

                break;
        }
    }

    private void modifyVideo() {
        // With a video already chosen, a bottom list offers removal (0) or choosing another (1);
        // without one, the picker opens at once.
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0://删除
                        // Clearing all four video fields makes the chain skip both video uploads
                        // and post empty video parameters.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1://选择
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    /**
     * First step: uploads the video to "/video/circle". The chain continues only when the bean is
     * non-null with code 1, taking the first https URL; otherwise the wait dialog closes with a
     * failure message.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/circle", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * Second step: uploads the first-frame cover to "/video/supply" and stores the first https URL
     * in videoPic, using the same success test and failure handling as uploadVideo.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * Third step: splits mPicList into entries that are already URLs, which are appended as they
     * are, and local paths, which are uploaded together in one call.
     */
    private void uploadPictures() {
        mPicFileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String string : mPicList) {
                // Any entry that contains "http" counts as already uploaded and goes into the
                // buffer followed by a comma.
                if (string.indexOf("http") == -1) {
                    mPicFileList.add(new File(string));
                } else {
                    thumbImgUrlS.append(string).append(",");
                }
            }
        }

        if (mPicFileList != null && mPicFileList.size() > 0) {
            // mLoadData runs only on code 1, so no picture is left out of the post silently.
            SavePhotoUtils.savePhotoMore(mActivity, "/circle", mPicFileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlList = bean.getUrl();
                    // The returned URLs are joined with commas, with none after the last. Example:
                    // an existing URL R plus two uploaded files that return U1 and U2 give
                    // "R,U1,U2".
                    for (int i = 0; i < urlList.getHttps().size(); i++) {
                        if ((urlList.getHttps().size() - 1) != i) {
                            thumbImgUrlS.append(urlList.getHttps().get(i)).append(",");
                        } else {
                            thumbImgUrlS.append(urlList.getHttps().get(i));
                        }
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                    return;
                }
                mLoadData();
            });
        } else {
            // With no local files, the post is sent at once with whatever URLs the buffer already
            // holds.
            mLoadData();
        }
    }

    /**
     * 添加数据
     */
    private void mLoadData() {
        // Last step. It starts from the shared parameters of MapParamsUtils and then adds fixed
        // category, model and member-type values; any later put replaces a base key with the same
        // name.
        HashMap map = new HashMap<>();
        map.putAll(MapParamsUtils.getMap());
        map.put("categoryId", "1");
        map.put("modelId", "1");
        map.put("memberType", "516");
        //地区
        if (location_switch.isChecked()) {
            map.put("district", JGApplication.getUserTypeBean().getData().getDistrict());
        }
        // pic is left out entirely when the post has no pictures.
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.toString());
        }
        map.put("title", content);
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // The share title comes from the system config when one is loaded, and otherwise from a
        // string resource.
        if (configSystem != null) {
            map.put("shareTitle", configSystem.getData().getShareTitle());
        } else {
            map.put("shareTitle", getString(R.string.txt_shareTitle));
        }
        map.put("shareContent", content);
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);

        // User fields are read from shared preferences, with an empty string as the default.
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        map.put("userName", SPUtils.get(JGApplication.context, "name", ""));
        map.put("userPhone", SPUtils.get(JGApplication.context, "phone", ""));

        LogUtils.i(map.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so it is gone whatever the response
                        // holds.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other code leaves the page open
                        // with the draft unchanged.
                        if ("000".equals(bean.getCode())) {
                            // Data "32" shows a confirmation dialog whose button closes the page;
                            // any other data shows the server message and closes the page at once.
                            // Both paths post a CircleRefreshBus event for its subscribers.
                            if ("32".equals(bean.getData())) {
                                final GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                dialog.setTitleTxt("发布成功");
                                dialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                dialog.setCure(View.GONE);
                                dialog.setYesTxt("确定");
                                dialog.setOnSureButtonClickListener(clickedDialog -> {
                                    clickedDialog.dismiss();
                                    CircleReleaseActivity.this.finish();
                                });
                                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                                dialog.show();
                                EventBus.getDefault().post(new CircleRefreshBus(1, ""));
                            } else {
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                finish();
                                EventBus.getDefault().post(new CircleRefreshBus(1, ""));
                            }
                        }
                    }
                });

    }

    /**
     * 获取输入内容
     */
    private void getInputContent() {
        // Read from the inner EditText of the custom view without trimming, so text of only spaces
        // passes mJudgeData.
        content = mContentEt.getmEdText().getText().toString();
    }

    /**
     * 判断数据是否正确(非空等)
     */
    private boolean mJudgeData() {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }
}
