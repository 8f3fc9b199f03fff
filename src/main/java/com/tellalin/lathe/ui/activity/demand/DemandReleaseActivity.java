/*
 * Form screen for publishing a purchase request. It collects product fields, contact and region,
 * up to six pictures and one video. Pickers report back through onActivityResult into items,
 * mPicList, videoFile and videoImageFile, and the region widget reports through three area
 * callbacks that clear the lower levels. On release the fields are validated, then the video, its
 * first-frame cover and the local pictures are uploaded one after another before a POST to
 * /supply/add, whose success posts a SupplyRefreshBus event. The unit choices are fetched once at
 * start from /supply/getUnit.
 */
package com.tellalin.lathe.ui.activity.demand;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImagePickerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.mine.SavePhotoBean;
import com.tellalin.lathe.ui.activity.circle.PlusImageActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SavePhotoUtils;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.dialog.BaseShowDialog;
import com.tellalin.lathe.view.dialog.ListBottomDialog;
import com.tellalin.lathe.view.dialog.SupplyDemandClassDialog;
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
 * The activity is itself the back-button listener, the picture-grid item listener and the region
 * listener, so all of those callbacks land on this instance and share its fields.
 */
public class DemandReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.mTvModel)
    TextView mTvModel;
    @BindView(R.id.mEtXingHao)
    EditText mEtXingHao;
    @BindView(R.id.id_tv_old_new)
    TextView mTvOldNew;
    @BindView(R.id.id_et_PinPai)
    EditText mEtPinPai;
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;
    @BindView(R.id.id_et_contacts)
    EditText mEtContacts;
    @BindView(R.id.id_et_contact_number)
    EditText mEtContactNumber;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    @BindView(R.id.id_et_power)
    EditText mEtPower;
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv;
    @BindView(R.id.tvUnit)
    TextView tvUnit;


    /**
     * Choices for the condition dialog; the chosen text, not its index, is what mLoadData sends as
     * oldNewDegree.
     */
    private String[] oldAndNewDegreeArray = {"全新", "9成新", "7/8成新", "5/7成新", "5成新以下", "不限"};
    private ImagePickerAdapter adapter;
    private AreaUntil areaUntil;

    private String mProviceName;
    private String mCityName;
    private String mCountyName;

    /**
     * Set by the class dialog and sent as categoryId; when the model text is "全部", mJudgeData
     * resets it to empty, and the next check then rejects it with the same prompt as an empty
     * model.
     */
    private String mClassifyId;

    /**
     * Position the adapter reports for the add tile, compared in onItemClick to choose between
     * picking and previewing.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for the image and video pickers; onActivityResult branches on them.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;    //视频
    /**
     * Holds local file paths and URLs side by side; uploadPictures treats any entry containing
     * "http" as already uploaded.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Files awaiting upload, refilled from mPicList by uploadPictures when mPicList has entries.
     */
    private List<File> mPicFileList = new ArrayList<>();
    String memberType;
    String supplyType;
    /**
     * Both stay empty unless the video and cover uploads succeed, and are sent as they stand, so a
     * post without video carries empty strings.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Default unit shown until unitData replaces it with the first unit from the server.
     */
    String unit = "台";
    @BindView(R.id.mTvLayoutForm)
    TextView mtvLayoutForm;
    /**
     * Picker selections passed back as preselected, so reopening the picker shows the current
     * choices; pruned when the preview deletes pictures.
     */
    List<MediaItem> items = new ArrayList<>();
    private File videoFile;
    private File videoImageFile;
    private RadishDialog radishDialog;
    /**
     * Recreated on each release click and filled with comma-joined picture URLs during
     * uploadPictures.
     */
    private StringBuffer thumbImgUrlS;
    private String[] installationModeArray = {"立式", "卧式", "立卧两用"};
    /**
     * Null until the unit request succeeds; the unit dialog indexes into it.
     */
    String[] unitList;

    /**
     * Created in initView; onRequestPermissionsResult forwards results to it so its callbacks
     * fire.
     */
    MediaPermissionManager permissionManager;



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the callback given to requestImagePermission run onPermissionGranted or
        // onPermissionDenied.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }


    @Override
    protected void initView() {
        // Must exist before any click handler asks for media permission.
        permissionManager = new MediaPermissionManager(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init();
        setTabLayoutView();
        // Contact name and phone are prefilled from the logged-in user's data and stay editable.
        mEtContacts.setText(JGApplication.getUserTypeBean().getData().getName());
        mEtContactNumber.setText(JGApplication.getUserTypeBean().getData().getPhone());
        setDistrict();
        // areaUntil has to be built here because initListener registers this activity on it.
        areaUntil = new AreaUntil(mActivity);
        unitData();
    }

    /**
     * Splits the user's district on "/" into province, city and county. For "P/C/D" all three
     * fields are set; for "P/C" the index error after the city is caught, so province and city are
     * kept and the county name stays null, which mJudgeData then rejects.
     */
    private void setDistrict() {
        String districtStr = JGApplication.getUserTypeBean().getData().getDistrict();
        String[] districtArray = districtStr.split("/");
        try {
            mSelectProvinceTv.setText(districtArray[0]);
            mProviceName = districtArray[0];
            mSelectCityTv.setText(districtArray[1]);
            mCityName = districtArray[1];
            mSelectCountyTv.setText(districtArray[2]);
            mCountyName = districtArray[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTabLayoutView() {
        // Fixed values that mLoadData sends as memberType and supplyType.
        memberType = "616";
        supplyType = "4";
    }


    @Override
    protected void initTitle() {
        // The back arrow's listener is this activity, so tapping it reaches onClick and closes the
        // screen.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布求购")
                .setLeftTextOrImageListener(this);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release;
    }

    @Override
    protected void initData() {
        // The adapter is given mPicList and handed the same list again through setImages after
        // every change.
        adapter = new ImagePickerAdapter(this, mPicList, 3);
        adapter.setOnItemClickListener(this);
        // Pictures are laid out in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile first asks for image permission; granted opens the picker, denied sends the
        // user to the app's permission settings.
        if (position == IMAGE_ITEM_ADD) {
            //添加图片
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
            // 查看大图
            viewPluImg(position);
        }
    }


    /**
     * Passes the whole list and the tapped index; request code 10 matches the branch in
     * onActivityResult that accepts result 11 with the kept list.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Opens the picker for up to six images and no video, preselecting items; the selection comes
     * back under REQUEST_CODE_CHOOSE.
     */
    private void selectPic() {
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE)
        ;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preview returns the paths it kept, and items is filtered to those paths so the
        // picker's preselection matches. Example: [a, b, c] with b deleted returns [a, c], and the
        // item for b is dropped.
        if (requestCode == 10 && resultCode == 11) {
            // 大图预览页删除图片后返回
            ArrayList<String> keptImages = data.getStringArrayListExtra("img_list");
            List<MediaItem> keptItems = new ArrayList<>();
            for (MediaItem item : items) {
                if (keptImages.contains(item.getPath())) {
                    keptItems.add(item);
                }
            }

            items.clear();
            items.addAll(keptItems);

            mPicList.clear();
            mPicList.addAll(keptImages);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            //添加图片返回
            try {
                // The new selection replaces items entirely, but mPicList only gains paths it does
                // not hold yet. Example: mPicList [a] with picks [a, b] becomes [a, b], and
                // existing URL entries stay.
                ArrayList<MediaItem> multiSelectedMediaItems = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(multiSelectedMediaItems);
                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");
                for (MediaItem item : multiSelectedMediaItems) {
                    String path = item.getPath();
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(path);
                    }
                }
                LogUtils.i(mPicList.size() + "");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            // Only the first selected path is used; the tile shows it through the image loader,
            // and its first frame is written to a file that becomes the cover upload.
            ArrayList<String> selectedPaths = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                String path = selectedPaths.get(0);
                videoFile = new File(path);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    // If frame extraction throws, videoImageFile keeps whatever value it had
                    // before.
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, path));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Fetches units with module 6. On code "000" the comma-separated data becomes unitList and its
     * first entry the current unit, for example "A,B" gives two choices with "A" selected; any
     * other code shows the server message, and a network error is only logged.
     */
    private void unitData() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean model = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(model.getCode())) {
                    unitList = model.getData().split(",");
                    unit = unitList[0];
                    tvUnit.setText(unit);
                } else {
                    ToastUtil.showShort(mActivity, model.getMessage());
                }
            }

        });
    }

    @Override
    protected void initListener() {
        // The region widget reports selections back through the three area callbacks below.
        areaUntil.setOnAreaClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's back arrow uses this listener, so any call closes the screen.
        finish();
    }

    /**
     * Opens the picker for a single video, without showing the last selection; the result arrives
     * under CIRCLE_PICKER_VIDEO.
     */
    private void getVideo() {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    /**
     * When a video is already chosen, offers delete or replace; otherwise opens the video picker
     * directly.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> options = new ArrayList<>();
            options.add("删除视频");
            options.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(options);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        //删除视频
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;

                    case 1:
                        //上传视频
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {

            getVideo();
        }
    }

    @OnClick({R.id.id_btn_release, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district,
            R.id.id_iv_video_url, R.id.id_tv_old_new, R.id.mTvModel,R.id.mTvLayoutForm,R.id.tvUnit})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Order matters: the double-click guard, then the login check, then field validation.
            // Only after all three pass is the wait dialog shown and the upload chain started.
            // That dialog is dismissed in the /supply/add callbacks, or when the video or its
            // cover fails to upload.
            case R.id.id_btn_release://发布求购
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //校验登录是否过期
                boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!isLogin) {
                    return;
                }

                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布求购");
                    // A fresh buffer per attempt keeps URLs gathered in an earlier, failed attempt
                    // out of this post.
                    thumbImgUrlS = new StringBuffer();
                    uploadVideo();
                }
                break;

            case R.id.id_tv_province:
                // Provinces can always be opened; city and district need the level above them
                // chosen first.
                areaUntil.getProvinceDatas();
                break;

            case R.id.id_tv_city:
                // A placeholder value of "请选择" counts as no province chosen.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;

            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;

            case R.id.id_iv_video_url://添加视频

                // The video tile also goes through the image permission request before modifyVideo
                // runs.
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


            case R.id.id_tv_old_new:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // -1 leaves no item checked; a choice writes its text to the field and closes the
                // dialog.
                builder.setSingleChoiceItems(oldAndNewDegreeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvOldNew.setText(oldAndNewDegreeArray[which]);
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.mTvModel:
                SupplyDemandClassDialog classDialog = new SupplyDemandClassDialog(mActivity);
                // The class dialog returns an id and a name; the id becomes categoryId and the
                // name the model text.
                classDialog.setOfferClassDialogClickListener((id, name) -> {

                    mClassifyId = id;
                    mTvModel.setText(name);

                });
                classDialog.show();
                break;
            case R.id.mTvLayoutForm:
                AlertDialog.Builder layoutFormBuilder = new AlertDialog.Builder(mActivity);
                layoutFormBuilder.setTitle("单位");
                layoutFormBuilder.setSingleChoiceItems(installationModeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mtvLayoutForm.setText(installationModeArray[which]);
                        dialog.dismiss();
                    }
                });
                layoutFormBuilder.show();
                break;
            case R.id.tvUnit:
                AlertDialog.Builder unitBuilder = new AlertDialog.Builder(mActivity);
                unitBuilder.setTitle("单位");
                // The tapped index reads the same unitList array that feeds the dialog, so the
                // chosen unit is sent by mLoadData.
                unitBuilder.setSingleChoiceItems(unitList, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unit = unitList[which];
                        tvUnit.setText(unit);
                        dialog.dismiss();
                    }
                });
                unitBuilder.show();
                break;

            default:
                break;
        }
    }

    /**
     * 判断填入的数据
     *
     * @return 是否符合条件
     */
    private boolean mJudgeData() {
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入产品的主要信息");
            return false;
        }

        // "全部" clears the category id, and an empty model text fails here with the category
        // prompt.
        if ("全部".equals(mTvModel.getText().toString())) {
            mClassifyId = "";
        } else if (StringUtils.isEmpty(mTvModel.getText().toString())) {
            ToastUtil.showShort(mActivity, "请选择产品所属机型");
            return false;
        }

        if (StringUtils.isEmpty(mClassifyId)) {
            ToastUtil.showShort(mActivity, "请选择产品所属机型");
            return false;
        }

        if (StringUtils.isEmpty(mEtPinPai.getText().toString())) {
            ToastUtil.showShort(mActivity, "请填写产品的品牌");
            return false;
        }

        if (StringUtils.isEmpty(mEtXingHao.getText().toString())) {
            ToastUtil.showShort(mActivity, "请填写产品的规格型号");
            return false;
        }


        if (StringUtils.isEmpty(mTvOldNew.getText().toString())) {
            ToastUtil.showShort(mActivity, "请选择新旧程度");
            return false;
        }

        if (StringUtils.isEmpty(mEtNumber.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入数量");
            return false;
        }


        if (StringUtils.isEmpty(mEtPower.getText().toString())) {
            ToastUtil.showShort(mActivity, "请填写产品控制形式，如人工、数控等");
            return false;
        }


        if (TextUtils.isEmpty(mtvLayoutForm.getText().toString())) {
            ToastUtil.showShort(mActivity, "请选择产品布局形式");
            return false;
        }

            if (TextUtils.isEmpty(mEtContacts.getText().toString())) {
                ToastUtil.showShort(mActivity, "请输入联系人");
                return false;
            }

            if (!CheckFormatUtil.isPhoneNumberValid(mEtContactNumber.getText().toString())) {
                ToastUtil.showShort(mActivity, "手机号格式不正确");
                return false;
            }

            if (TextUtils.isEmpty(mEtContactNumber.getText().toString())) {
                ToastUtil.showShort(mActivity, "请输入联系方式");
                return false;
            }


            // All three region levels must be non-empty; since the area callbacks reset lower
            // levels to "", picking a new province forces picking the city and district again.
            if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName) ||
                    TextUtils.isEmpty(mCityName) || "".equals(mCityName) ||
                    TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)
            ) {
                ToastUtil.showShort(mActivity, "请选择所在地区");
                return false;
            }

            return true;
        }


        /**
         * Publishing is a chain of callbacks: video file, then its cover frame, then pictures,
         * then the post. Each step starts the next from inside its upload callback, so mLoadData
         * sees videoUrl, videoPic and thumbImgUrlS already filled. The video and cover steps go on
         * only when the bean is non-null and its code is 1; otherwise the chain ends with the wait
         * dialog dismissed and the failure shown.
         */
        private void uploadVideo () {
            if (videoFile != null) {

                SavePhotoUtils.saveFile(videoFile, "/video/supply", new SavePhotoUtils.UploadStateListener() {
                    @Override
                    public void uploadState(SavePhotoBean bean) {

                        if (bean != null && 1 == bean.getCode()) {
                            // Only the first https URL of the response is kept as the video
                            // address.
                            videoUrl = bean.getUrl().getHttps().get(0);
                            uploadVideoImage();
                        } else {
                            ToastUtil.showLong(mActivity, "供应发布失败");
                            radishDialog.dismiss();
                        }

                    }
                });
            } else {
                uploadVideoImage();
            }
        }

        /**
         * Second link of the chain: uploads the cover frame to the same folder as the video,
         * stores the first https URL in videoPic, then moves on to the pictures.
         */
        private void uploadVideoImage () {
            if (videoImageFile != null) {
                SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", new SavePhotoUtils.UploadStateListener() {
                    @Override
                    public void uploadState(SavePhotoBean bean) {
                        if (bean != null && 1 == bean.getCode()) {
                            videoPic = bean.getUrl().getHttps().get(0);
                            uploadPictures();
                        } else {
                            ToastUtil.showLong(mActivity, "供应发布失败");
                            radishDialog.dismiss();
                        }

                    }
                });
            } else {
                uploadPictures();
            }
        }

        private void uploadPictures () {
            if (mPicList != null && mPicList.size() > 0) {

                // Rebuilt only when mPicList has entries, so it holds exactly the local paths of
                // this pass.
                mPicFileList = new ArrayList<>();
                for (String mPic : mPicList) {
                    if (mPic.indexOf("http") == -1) {
                        mPicFileList.add(new File(mPic));
                    } else {
                        thumbImgUrlS.append(mPic).append(",");
                    }
                }
            }
            if (mPicFileList != null && mPicFileList.size() > 0) {
                SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, new SavePhotoUtils.UploadStateUrlListener() {
                    @Override
                    public void uploadState(SavePhotoBean bean) {
                        // Unlike the video steps, a picture upload failure does not stop the
                        // chain; the post still goes out with only the URLs collected so far.
                        if (1 == bean.getCode()) {
                            SavePhotoBean.UrlBean paths = bean.getUrl();
                            for (int i = 0; i < paths.getHttps().size(); i++) {
                                if ((paths.getHttps().size() - 1) != i) {
                                    thumbImgUrlS.append(paths.getHttps().get(i) + ",");
                                } else {
                                    thumbImgUrlS.append(paths.getHttps().get(i));
                                }
                            }
                        }
                        // Called on success and on failure, so the post is always attempted once
                        // the batch reports back.
                        mLoadData();
                    }
                });
            } else {
                mLoadData();
            }
        }


        /**
         * Last link: sends every form field plus the uploaded URLs to /supply/add with an
         * Authorization header built from the stored token.
         */
        private void mLoadData () {


            Map<String, String> params = new HashMap<>();
            params.put("modelId", "1");
            params.put("unit", unit);
            params.put("memberType", memberType);
            // pic is sent only when at least one URL was collected.
            if (thumbImgUrlS.length() > 0) {
                params.put("pic", thumbImgUrlS.toString());
            }
            params.put("supplyType", supplyType);
            params.put("shareTitle", mEtTitle.getText().toString());
            // shareContent falls back to a fixed message when the details are blank, while remark
            // always carries the raw details, possibly empty.
            if (StringUtils.isNotEmpty(mEtSupplyDemandDetails.getText().toString())) {
                params.put("shareContent", mEtSupplyDemandDetails.getText().toString());
            } else {
                params.put("shareContent", "有意合作的老板请在车床圈与我联系");
            }

            params.put("remark", mEtSupplyDemandDetails.getText().toString());
            params.put("title", mEtTitle.getText().toString());
            params.put("categoryId", mClassifyId);
            params.put("model", mTvModel.getText().toString());
            params.put("oldNewDegree", mTvOldNew.getText().toString());
            params.put("brandModel", mEtPinPai.getText().toString());
            params.put("count", mEtNumber.getText().toString());
            params.put("modelNumber", mEtXingHao.getText().toString());
            params.put("control", mEtPower.getText().toString());

            params.put("layoutForm", mtvLayoutForm.getText().toString());
            params.put("videoUrl", videoUrl);
            params.put("videoPic", videoPic);
            // Joined as province/city/county, the same shape setDistrict splits on "/".
            params.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
            params.put("userName", mEtContacts.getText().toString());
            params.put("userPhone", mEtContactNumber.getText().toString());
            LogUtils.i(params.toString());
            // Token is read from SharedPreferences under "access_token", with an empty string when
            // absent.
            String accessToken = SPUtils.get(JGApplication.context, "access_token", "");
            OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                    .addHeader("Authorization", "bearer" + accessToken)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network error the dialog closes and the screen stays open, so
                            // the user can press release again.
                            ToastUtil.showLong(mActivity, "供应发布失败");
                            radishDialog.dismiss();
                            LogUtils.i(e.toString());
                        }

                        @Override
                        public void onResponse(String raw, int id) {
                            // The wait dialog closes before parsing, so it goes away whatever the
                            // server answers.
                            radishDialog.dismiss();
                            LogUtils.i(raw);
                            BaseBean model = JSON.parseObject(raw, BaseBean.class);
                            // Code "000" is success: data "32" shows a notice whose button closes
                            // the screen, any other data shows the message and closes at once.
                            // Other codes show the message and keep the form.
                            if ("000".equals(model.getCode())) {
                                if ("32".equals(model.getData())) {
                                    GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                    dialog.setTitleTxt("发布成功");
                                    dialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                    dialog.setCure(View.GONE);
                                    dialog.setYesTxt("确定");
                                    dialog.setOnSureButtonClickListener(mDialog -> {
                                        mDialog.dismiss();
                                        finish();

                                    });
                                    dialog.setOnCureButtonClickListener(Dialog::dismiss);
                                    dialog.show();

                                } else {
                                    ToastUtil.showShort(mActivity, model.getMessage());
                                    finish();
                                }

                                // The refresh event is posted right away, not after the user
                                // confirms the notice.
                                EventBus.getDefault().post(new SupplyRefreshBus());
                            } else {
                                ToastUtil.showShort(mActivity, model.getMessage());
                            }

                        }

                    });
        }


        /**
         * A new province clears the city and county in both the text and the stored names; the
         * stored name is trimmed while the shown text is not.
         */
        @Override
        public void OnProvinceClickListener (String name, String id){
            mSelectCityTv.setText("");
            mCityName = "";
            mSelectCountyTv.setText("");
            mCountyName = "";
            mSelectProvinceTv.setText(name);
            mProviceName = name.trim();
        }

        @Override
        public void OnCityClickListener (String name, String id){
            mSelectCountyTv.setText("");
            mCountyName = "";
            mCityName = name.trim();
            mSelectCityTv.setText(name);
        }

        @Override
        public void OnCountyClickListener (String name, String id){
            mCountyName = name.trim();
            mSelectCountyTv.setText(name);
        }

        @Override
        protected void initBundle () {

        }

    }
