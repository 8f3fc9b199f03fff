/*
 * Lets the user edit an existing circle post: its text, up to six pictures and one video. initView
 * reads a CircleDetailsBean from the launching Intent and fills the form from it. Picture picks,
 * preview deletions and video picks come back through onActivityResult and update mPicList, items,
 * videoFile and videoImageFile. Pressing release runs a chain: video file, then its cover frame,
 * then local pictures, then mLoadData, which posts the update form. Each upload starts the next
 * step only from its success callback, and a step with nothing to upload passes straight on. The
 * fields videoUrl, videoPic and thumbImgUrlS carry the resulting URLs through the chain into the
 * final request.
 */
package com.tellalin.lathe.ui.activity.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImagePickerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.CircleRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.entity.mine.SavePhotoBean;
import com.tellalin.lathe.utlis.ImgCompressImage;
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子修改
 */
public class CircleModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Assigned by CircleModificationActivity_ViewBinding when it is constructed and set back to
     * null by its unbind, so these views are only usable while bound.
     */
    @BindView(R.id.circle_release_content_et)
    CusNumEditText mContentEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    /**
     * Built in initData over the same mPicList object, with a limit of six pictures.
     */
    private ImagePickerAdapter adapter;// 图片列表
    /**
     * onItemClick treats this position as the add tile; any other position opens the picture
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;


    /**
     * These request codes tell the picker results apart in onActivityResult; the preview screen
     * uses request code 10.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;// 图片拾取
    protected static final int CIRCLE_PICKER_VIDEO = 237;// 视频拾取

    private String longitude = "", latitude = "";
    private String content;
    /**
     * Comma-separated remote picture URLs sent as "pic". setCircleView seeds it, and
     * uploadPictures clears and rebuilds it before sending.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Grid contents, mixing remote URLs from the loaded circle with local paths from the picker;
     * uploadPictures treats entries containing "http" as already uploaded.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<File> mPicFileList = new ArrayList<>(); //图片文件集合
    /**
     * Set only when a new video is picked in this screen; a non-null value makes uploadVideo and
     * uploadVideoImage upload these files.
     */
    private File videoFile;
    private File videoImageFile;
    /**
     * Start with the loaded circle's values, are cleared by the delete option and are replaced by
     * upload results, then sent as they are.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * MediaItems from the last picker result, passed as the preselection when the picker reopens
     * and pruned when the preview removes images.
     */
    List<MediaItem> items = new ArrayList<>();
    /**
     * Created in initView; permission results are forwarded to it so its callbacks run.
     */
    MediaPermissionManager permissionManager; // 权限管理器

    /**
     * Its getData supplies the id, district, share fields and user fields that mLoadData sends
     * back unchanged.
     */
    private CircleDetailsBean circleDetailsBean;

    private RadishDialog radishDialog;
/**
 * Kept for the CircleRefreshBus event posted after a successful update.
 */
private String  circleId;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_modification;
    }

    @Override
    protected void initView() {
        // 初始化权限管理器
        permissionManager = new MediaPermissionManager(this);

        Intent intent = getIntent();
        // The Intent must carry this extra, because setCircleView calls getData on it without a
        // null check.
        circleDetailsBean = (CircleDetailsBean) intent.getSerializableExtra("circleDetailsBean");
        setCircleView();

    }

    /**
     * 设置圈子内容
     */
    private void setCircleView() {

        // Caps the post text at 150 characters.
        mContentEt.setMaxLength(150);
        mContentEt.getmEdText().setText(circleDetailsBean.getData().getTitle());
        circleId = circleDetailsBean.getData().getId();
        String pic = circleDetailsBean.getData().getPic();
        videoUrl = circleDetailsBean.getData().getVideoUrl();
        videoPic = circleDetailsBean.getData().getVideoPic();
        // The video preview is shown only when the circle already has a video URL; otherwise the
        // image view keeps its layout drawable.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, circleDetailsBean.getData().getVideoUrl(), mIvVideoUrl);
        }
        if (StringUtils.isNotEmpty(pic)) {
            // split drops trailing empty strings and the loop skips inner ones, so "a,,b," gives
            // mPicList [a, b] and thumbImgUrlS "a,b,".
            String[] split = pic.split(",");
            // Any exception while parsing or compressing is swallowed, leaving whatever was
            // already added in place.
            try {
                for (String s : split) {
                    if (StringUtils.isNotEmpty(s)) {
                        mPicList.add(s);
                        thumbImgUrlS.append(s).append(",");
                    }
                }
                for (int i = 0; i < mPicList.size(); i++) {
                    ImgCompressImage imgCompressImage = new ImgCompressImage(mActivity);
                    imgCompressImage.compressImage(new File(mPicList.get(i)));
                    // Compressed files are collected through the callback. uploadPictures replaces
                    // mPicFileList on every update.
                    imgCompressImage.setonItemFile(file -> mPicFileList.add(file));
                }
                adapter.setImages(mPicList);
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    protected void initTitle() {
        // A click on the left icon reaches onClick through this listener, which finishes the
        // screen.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子发布")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        //图片拾取适配
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile first asks for image permission: granted opens the picker, denied sends the
        // user to the app's settings.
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

    //查看大图
    private void viewPluImg(int position) {
        // Passes the current list and the tapped index; the preview answers with result code 11
        // and the remaining list under "img_list".
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    //图片拾取
    private void selectPic() {
        // preselected(items) reopens the picker with the previous selection ticked.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)  // 设置最大支持6张图片
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理大图查看界面返回的已选图片列表
        if (requestCode == 10 && resultCode == 11) {
            // Get the list of all remaining images after deletion
            ArrayList<String> remainingImages = data.getStringArrayListExtra("img_list");
            // Create a list to hold the filtered MediaItems
            List<MediaItem> newItems = new ArrayList<>();
            // Check which MediaItems still exist in the remaining images list
            for (MediaItem item : items) {
                if (remainingImages.contains(item.getPath())) {
                    // Only add items that are still in the remaining images list
                    newItems.add(item);
                }
            }
            // Update the selected items list
            items.clear();
            items.addAll(newItems);
            // Update the adapter's image list
            mPicList.clear();
            mPicList.addAll(remainingImages);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // 处理图片选择结果
            try {
                // 获取选中的图片列表
                ArrayList<MediaItem> selectedImages = MediaPickerManager.getSelectedMediaItems(data);
                //保存
                items.clear();
                items.addAll(selectedImages);
                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");
                //设置传值
                for (MediaItem mediaItem : selectedImages) {
                    String path = mediaItem.getPath();
                    if (path != null) {
                        if (!mPicList.contains(path)) {
                            mPicList.add(path);
                        }
                    }

                }
                LogUtils.i(mPicList.size() + "");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // 处理视频选择结果
            ArrayList<String> videoList = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (videoList != null && !videoList.isEmpty()) {
                String videoPath = videoList.get(0);
                videoFile = new File(videoPath);
                //加载视频
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    //获取视频第一帧图像
                    String videoPicPath = VideoFrameExtractor.extractFirstFrame(mActivity, videoPath);
                    videoImageFile = new File(videoPicPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_imageview) {
            finish();

        }
    }

    /**
     * Release is debounced and validated before the wait dialog opens. radishDialog then stays up
     * until one of the chain's end points dismisses it.
     */
    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_btn_release) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getInputContent();
            if (mJudgeData()) {
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改圈子");
                //上传视频文件
                uploadVideo();
            }
        } else if (id == R.id.id_iv_video_url) {
            // 使用权限管理器检查媒体权限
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
        }
    }

    /**
     * When the loaded circle has a video, a bottom sheet offers delete at index 0 or upload at
     * index 1. Delete clears videoUrl and videoPic so the update sends empty strings, and resets
     * the image to the add selector.
     */
    private void modifyVideo() {
        if (StringUtils.isNotEmpty(circleDetailsBean.getData().getVideoUrl())) {
            //修改视频
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");

            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        videoUrl = "";
                        videoPic = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    //视频拾取
    private void getVideo() {
        // Single-video picker with no preselection; its result arrives under CIRCLE_PICKER_VIDEO.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }


    //上传视频文件
    private void uploadVideo() {
        // First step of the chain. On code 1 the first https URL becomes videoUrl and the chain
        // continues. A null bean or any other code dismisses the dialog, shows a failure toast and
        // ends the chain.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/circle", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        videoUrl = bean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                        return;
                    }
                }
                radishDialog.dismiss();
                ToastUtil.showLong(mActivity, "圈子修改失败");
            });
        } else {
            uploadVideoImage();
        }
    }

    //上传视频封面
    private void uploadVideoImage() {
        // Second step: the first frame is uploaded with the same success and failure rules, and
        // its first https URL becomes videoPic.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        videoPic = bean.getUrl().getHttps().get(0);
                        uploadPictures();
                        return;
                    }
                }
                radishDialog.dismiss();
                ToastUtil.showLong(mActivity, "圈子修改失败");
            });
        } else {
            uploadPictures();
        }
    }

    //上传图片
    private void uploadPictures() {
        // 图片地址按当前图片列表重新拼接
        thumbImgUrlS.setLength(0);
        // A fresh list means only the local entries of mPicList are uploaded; files collected by
        // the compression callback in setCircleView are not sent.
        mPicFileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String s : mPicList) {
                if (s.indexOf("http") == -1) {
                    mPicFileList.add(new File(s));
                } else {
                    thumbImgUrlS.append(s).append(",");
                }
            }
        }
        //图片上传
        if (mPicFileList != null && mPicFileList.size() > 0) {
            //上传图片
            SavePhotoUtils.savePhotoMore(mActivity, "/circle", mPicFileList, response -> {
                // Without code 1 the update is not sent, so no picture is lost silently.
                if (1 == response.getCode()) {
                    SavePhotoBean.UrlBean urlBean = response.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子修改失败");
                    return;
                }
                //上传数据
                mLoadData();
            });
        } else {
            //上传数据
            mLoadData();
        }
    }

    //提交圈子修改
    private void mLoadData() {
        // "pic" is left out only when there are no pictures at all. title comes from the edited
        // text, and the other fields are copied from the loaded circle.
        Map<String, String> map = new HashMap<String, String>();

        map.put("circleId", circleDetailsBean.getData().getId());
        map.put("district", circleDetailsBean.getData().getDistrict());
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.toString());
        }
        map.put("shareContent", circleDetailsBean.getData().getShareContent());
        map.put("shareTitle", circleDetailsBean.getData().getShareTitle());
        map.put("title", content);
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);
        map.put("userId", circleDetailsBean.getData().getUserId());
        map.put("userName", circleDetailsBean.getData().getUserName());
        map.put("userPhone", circleDetailsBean.getData().getUserPhone());
        LogUtils.i(map.toString());
        // Form POST to /circle/update, with an Authorization header built from the stored access
        // token.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "圈子修改");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed on every response. Only code "000" counts as
                        // success: it shows the server message, finishes the screen and posts
                        // CircleRefreshBus(3, circleId) for listeners to refresh.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));

                        }
                    }
                });
    }

    /**
     * 获取输入信息
     */
    private void getInputContent() {
        content = mContentEt.getmEdText().getText().toString();
    }

    /**
     * 判读数据
     */
    private boolean mJudgeData() {
        // Only the text is required; pictures and video are optional.
        boolean flag = false;
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
        } else {
            flag = true;
        }
        return flag;

    }
}
