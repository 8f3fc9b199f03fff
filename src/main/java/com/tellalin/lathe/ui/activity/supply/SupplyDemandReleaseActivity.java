/*
 * Lets the user compose and publish a supply listing: bound form fields are prefilled from the
 * logged-in user's profile and filled through pickers for region, machine class, condition, layout
 * form and unit, plus up to a grid of chosen images and one optional video. Pressing release runs
 * mJudgeData, opens a wait dialog and starts a fixed chain of steps: uploadVideo, then
 * uploadVideoImage, then uploadPictures, then mLoadData. Each upload step starts the next one only
 * from its own callback. The steps share videoUrl, videoPic and thumbImgUrlS, so mLoadData must
 * only run after the earlier steps have written them. A failed video or cover upload ends the
 * chain and dismisses the dialog, and a successful post broadcasts SupplyRefreshBus over EventBus.
 */
package com.tellalin.lathe.ui.activity.supply;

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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the title bar's click listener (back), the image grid's item listener and the region
 * picker's listener, so selections from all three arrive back in this activity.
 */
public class SupplyDemandReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    /**
     * The position the adapter reports for its add cell; onItemClick compares against it to choose
     * between opening the picker and previewing an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The two request codes let onActivityResult tell an image-picker result (REQUEST_CODE_CHOOSE)
     * from a video-picker result (CIRCLE_PICKER_VIDEO).
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;
    @BindView(R.id.id_tv_old_new)
    TextView mTvOldNew;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv;
    @BindView(R.id.mTvModel)//型号
            TextView mTvModel;


    @BindView(R.id.id_et_title)//标题
    EditText mEtTitle;

    @BindView(R.id.id_et_supply_demand_details)//详情
    EditText mEtSupplyDemandDetails;

    @BindView(R.id.id_et_PinPai)//品牌
    EditText mEtPinPai;

    @BindView(R.id.mEtXingHao)//规格型号
    EditText mEtXingHao;

    @BindView(R.id.id_et_number)
    //数量
    EditText mEtNumber;
    @BindView(R.id.id_et_power)
    //控制形式
    EditText mEtPower;
    @BindView(R.id.mTvLayoutForm)
    //布局形式
    TextView mtvLayoutForm;


    @BindView(R.id.id_et_contacts)//联系人
    EditText mEtContacts;
    @BindView(R.id.id_et_contact_number)//联系方式
    EditText mEtContactNumber;

    /**
     * Both are fixed in setTabLayoutView and sent unchanged as memberType and supplyType by
     * mLoadData.
     */
    String memberType;
    String supplyType;
    private ImagePickerAdapter adapter;
    private String mProviceName;
    private String mCityName;
    private String mCountyName;
    /**
     * radishDialog is only created when release passes validation; every failure and response
     * callback in the upload chain dismisses it. The thumbImgUrlS buffer below gathers the
     * comma-joined picture URLs for the pic parameter.
     */
    private RadishDialog radishDialog;
    //上传的图片集
    private StringBuffer thumbImgUrlS;
    private AreaUntil areaUntil;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;

    //上传视频
    private File videoFile;
    //视频封面图
    private File videoImageFile;
    /**
     * Both stay empty unless a video or cover upload succeeds, and mLoadData sends them either
     * way; the delete option in modifyVideo resets them to empty.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Set by the machine-class dialog and sent as categoryId; mJudgeData refuses to publish while
     * it is empty.
     */
    private String mClassifyId;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    /**
     * Default unit until unitData's reply selects the first listed unit.
     */
    String unit = "台";
    /**
     * Stays null until unitData gets a successful reply, which fills it by splitting the returned
     * text on commas; the unit dialog lists these entries.
     */
    String[] unitList;
    /**
     * Created in initView; onRequestPermissionsResult forwards results to it so the
     * PermissionCallback passed to requestImagePermission can fire.
     */
    MediaPermissionManager permissionManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither onPermissionGranted nor onPermissionDenied would run
        // after the system prompt.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        // Must exist before any click handler calls requestImagePermission on it.
        permissionManager = new MediaPermissionManager(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init();
        setTabLayoutView();
        // Contact name and phone start as the profile's values but stay editable; mJudgeData
        // checks the edited text.
        mEtContacts.setText(JGApplication.getUserTypeBean().getData().getName());
        mEtContactNumber.setText(JGApplication.getUserTypeBean().getData().getPhone());
        setDistrict();
        // areaUntil must be set here because initListener calls setOnAreaClickListener on it.
        areaUntil = new AreaUntil(mActivity);
        // Starts the unit request now, so the unit text shows the server's first unit once the
        // reply arrives.
        unitData();
    }

    /**
     * Splits the profile district on "/" into province, city and county. For example, "P/C/D"
     * fills all three fields. "P/C" fills province and city, then indexing strings[2] throws; the
     * catch leaves mCountyName null, so mJudgeData later asks the user to pick a region.
     */
    private void setDistrict() {
        String districtName = JGApplication.getUserTypeBean().getData().getDistrict();
        String[] strings = districtName.split("/");
        try {
            mSelectProvinceTv.setText(strings[0]);
            mProviceName = strings[0];
            mSelectCityTv.setText(strings[1]);
            mCityName = strings[1];
            mSelectCountyTv.setText(strings[2]);
            mCountyName = strings[2];
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The chosen text itself, not its index, is what mLoadData sends as oldNewDegree and
     * layoutForm.
     */
    private String[] oldAndNewDegreeArray = {"全新", "9成新", "7/8成新", "5/7成新", "5成新以下", "不限"};
    private String[] installationModeArray = {"立式", "卧式", "立卧两用"};

    private void setTabLayoutView() {
        memberType = "616";
        supplyType = "2";
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供应")
                .setLeftTextOrImageListener(this);
    }

    /**
     * mPicList holds local file paths and already-uploaded http URLs side by side. It is shared
     * with the adapter and the preview screen, and uploadPictures splits it by whether an entry
     * contains "http".
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<File> mPicFileList = new ArrayList<>();

    @Override
    protected void initData() {
        // The adapter renders mPicList directly; a GridLayoutManager of three columns lays out the
        // cells.
        adapter = new ImagePickerAdapter(this, mPicList, 3);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The add cell asks for image permission first; a denial sends the user to the app's
        // permission settings instead of opening the picker.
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

    /**
     * The preview gets the whole list and the tapped position under request code 10;
     * onActivityResult only applies its result when the code coming back is 11.
     */
    private void viewPluImg(int position) {
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    /**
     * The picker's MediaItem selections, passed back as preselected so reopening the picker shows
     * what is already chosen; onActivityResult keeps it in step with mPicList.
     */
    List<MediaItem> items = new ArrayList<>();

    /**
     * Allows up to six images per pick, starting from the current selection in items.
     */
    private void selectPic() {
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview returns the paths it kept. Items are filtered to those paths: with items A,
        // B, C and a returned list [A, C], both items and mPicList become [A, C].
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> newPicList = data.getStringArrayListExtra("img_list");
            List<MediaItem> newItems = new ArrayList<>();
            for (MediaItem item : items) {
                if (newPicList.contains(item.getPath())) {
                    newItems.add(item);
                }
            }
            items.clear();
            items.addAll(newItems);

            mPicList.clear();
            mPicList.addAll(newPicList);
            adapter.setImages(mPicList);
        } else {
            // items is replaced by the full new selection, while mPicList only gains paths it
            // lacks; paths already present stay, so http entries and earlier picks remain.
            if (requestCode == REQUEST_CODE_CHOOSE) {
                try {
                    List<MediaItem> list = MediaPickerManager.getSelectedMediaItems(data);
                    items.clear();
                    items.addAll(list);
                    LogUtils.i("" + items.size());

                    LogUtils.i("" + mPicList.size());
                    for (MediaItem selectedItem : list) {
                        String path = selectedItem.getPath();
                        if (path != null && !mPicList.contains(path)) {
                            mPicList.add(path);
                        }
                    }
                    LogUtils.i("" + mPicList.size());
                    adapter.setImages(mPicList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only the first returned path is used; its thumbnail is shown at once and its
                // first frame becomes the cover file. If extraction throws, videoImageFile keeps
                // its previous value, which is null before any video has been picked.
                if (requestCode == CIRCLE_PICKER_VIDEO) {
                    ArrayList<String> list = MediaPickerManager.getSelectedPaths(data);
                    LogUtils.i(videoPic);
                    if (list != null && !list.isEmpty()) {
                        final String path = list.get(0);
                        videoFile = new File(path);
                        ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);

                        try {
                            videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, path));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Fetches the unit list with the module parameter. When the reply code is "000", data like
     * "A,B" becomes unitList [A, B], and unit and its label switch to A; any other code only shows
     * the server message.
     */
    private void unitData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            unitList = baseBean.getData().split(",");
                            unit = unitList[0];
                            tvUnit.setText(unit);
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release;
    }

    /**
     * Only the title bar's back control registers this listener, so any click here closes the
     * screen.
     */
    @Override
    public void onClick(View view) {

        finish();
    }

    /**
     * Single-video picker; showLastSelected(false) means the picker does not open with the earlier
     * video marked.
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
     * With a video already chosen, a bottom list offers delete (0) or re-pick (1). Delete clears
     * the file, cover, both URLs and the thumbnail, so uploadVideo and uploadVideoImage skip
     * straight to the next step.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            final ArrayList<String> dataList = new ArrayList<>();
            dataList.add("删除视频");
            dataList.add("上传视频");
            final ListBottomDialog operateDialog = new ListBottomDialog(mActivity);
            operateDialog.setList(dataList);
            operateDialog.setCallback((position -> {
                switch (position) {
                    case 0:
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            }));
            operateDialog.show();
        } else {
            getVideo();
        }
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district,
            R.id.id_tv_old_new, R.id.mTvModel, R.id.mTvLayoutForm, R.id.id_btn_release, R.id.id_iv_video_url, R.id.tvUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.id_btn_release:
                // Drops rapid repeat taps so a second chain of uploads and posts is not started.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Stops here if the re-check of login does not pass.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // The wait dialog opens before any upload. The post callbacks in mLoadData, or a
                // failed video or cover upload, dismiss it.
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供应");
                    // A fresh buffer on each release keeps picture URLs from an earlier, failed
                    // attempt out of this one.
                    thumbImgUrlS = new StringBuffer();
                    uploadVideo();
                }
                break;
            // The video slot asks for image permission, not a separate video permission, before
            // modifyVideo runs.
            case R.id.id_iv_video_url:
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
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // Cities are only offered once a real province is stored, not the "请选择"
                // placeholder or an empty value; OnProvinceClickListener clears the city, so this
                // also applies after a province change.
                if (!TextUtils.isEmpty(mProviceName) && !"请选择".equals(mProviceName) && !"".equals(mProviceName)) {
                    areaUntil.getCityDatasName(mProviceName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                }
                break;
            case R.id.id_tv_district:
                // Counties are looked up by both the province and the city names, and need a city
                // first.
                if (!TextUtils.isEmpty(mCityName) && !"请选择".equals(mCityName) && !"".equals(mCityName)) {
                    areaUntil.getDistrictDatasName(mProviceName, mCityName);
                } else {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                }
                break;
            case R.id.id_tv_old_new:
                final AlertDialog.Builder singleChoiceDialogOldAndNewDegree = new AlertDialog.Builder(mActivity);
                singleChoiceDialogOldAndNewDegree.setTitle("单位");
                // A checked item of -1 opens the list with nothing preselected; the picked entry's
                // text is shown and the dialog closes.
                singleChoiceDialogOldAndNewDegree.setSingleChoiceItems(oldAndNewDegreeArray, -1,
                        (dialog, which) -> {
                            mTvOldNew.setText(oldAndNewDegreeArray[which]);
                            dialog.dismiss();
                        });
                singleChoiceDialogOldAndNewDegree.show();
                break;
            case R.id.mTvModel:
                //型号
                SupplyDemandClassDialog dialog = new SupplyDemandClassDialog(mActivity);
                // The dialog hands back both an id and a display text; the id becomes categoryId
                // and the text is sent as model.
                dialog.setOfferClassDialogClickListener((classId, data) -> {
                    mClassifyId = classId;
                    mTvModel.setText(data);
                });
                dialog.show();
                break;

            case R.id.mTvLayoutForm:
                //布局形式
                final AlertDialog.Builder singleChoiceDialogInstallationMode = new AlertDialog.Builder(mActivity);
                singleChoiceDialogInstallationMode.setTitle("单位");
                singleChoiceDialogInstallationMode.setSingleChoiceItems(installationModeArray, -1,
                        (dialog1, which) -> {
                            mtvLayoutForm.setText(installationModeArray[which]);
                            dialog1.dismiss();
                        });
                singleChoiceDialogInstallationMode.show();

                break;
            case R.id.tvUnit:
                AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(mActivity);
                singleChoiceDialog.setTitle("单位");
                // The list comes from unitList as filled by unitData; the chosen entry replaces
                // unit, which mLoadData sends.
                singleChoiceDialog.setSingleChoiceItems(unitList, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unit = unitList[which];
                                tvUnit.setText(unit);
                                dialog.dismiss();
                            }
                        });
                singleChoiceDialog.show();
                break;
        }
    }


    /**
     * 数据判断
     *
     * @return
     */
    private boolean mJudgeData() {
        // Runs the checks in order and stops at the first one that fails, showing that field's
        // message and returning false; only a full pass lets release start the uploads.
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入产品的主要信息");
            return false;
        }

        //机型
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


        //品牌
        if (StringUtils.isEmpty(mEtPinPai.getText().toString())) {
            ToastUtil.showShort(mActivity, "请填写产品的品牌");
            return false;
        }
        //规格型号
        if (StringUtils.isEmpty(mEtXingHao.getText().toString())) {
            ToastUtil.showShort(mActivity, "请填写产品的规格型号");
            return false;
        }

        //新旧程度
        if (StringUtils.isEmpty(mTvOldNew.getText().toString())) {
            ToastUtil.showShort(mActivity, "请选择新旧程度");
            return false;
        }

        //数量
        if (StringUtils.isEmpty(mEtNumber.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入数量");
            return false;
        }
        //控制形式
        if (StringUtils.isEmpty(mEtPower.getText().toString())) {
            ToastUtil.showShort(mActivity, "请填写产品控制形式，如人工、数控等");
            return false;
        }

        //布局形式
        if (TextUtils.isEmpty(mtvLayoutForm.getText().toString())) {
            ToastUtil.showShort(mActivity, "请选择产品布局形式");
            return false;
        }

        //   mEtContacts 联系人
        if (TextUtils.isEmpty(mEtContacts.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入联系人");
            return false;
        }
        // The phone text must pass CheckFormatUtil.isPhoneNumberValid before the empty-field check
        // below is reached.
        if (!CheckFormatUtil.isPhoneNumberValid(mEtContactNumber.getText().toString())) {
            ToastUtil.showShort(mActivity, "手机号格式不正确");
            return false;
        }
        //   mEtContactNumber 联系方式
        if (TextUtils.isEmpty(mEtContactNumber.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入联系方式");
            return false;
        }

        // All three region names must be non-empty, whether they came from the profile in
        // setDistrict or from the area callbacks.
        if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName) || TextUtils.isEmpty(mCityName) || "".equals(mCityName) || TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区");
            return false;
        }


        return true;
    }

    /**
     * First step of the chain: with no video file it moves on at once. Otherwise it uploads the
     * file and continues only if the result is non-null with code 1, storing the first https URL
     * as videoUrl.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * Second step: uploads the cover frame the same way and stores its first https URL as
     * videoPic; a failure dismisses the dialog and no post is sent.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    videoPic = savePhotoBean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadPictures();
        }
    }

    //图片数据上传
    private void uploadPictures() {

        //  thumbImgUrlS      返回图片路径的拼接
        if (mPicList != null && mPicList.size() > 0) {
            mPicFileList = new ArrayList<>();
            for (String addUrl : mPicList) {
                if (addUrl.indexOf("http") == -1) {
                    mPicFileList.add(new File(addUrl));
                } else {
                    thumbImgUrlS.append(addUrl + ",");
                }
            }
        }
        if (mPicFileList != null && mPicFileList.size() > 0) {
            // Uploads every local file in one call. On code 1 the returned URLs are joined with
            // commas and no comma after the last, so [u1, u2] after "remoteA," makes
            // "remoteA,u1,u2". mLoadData runs whatever the code is.
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, savePhotoBean -> {
                if (1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if ((urlBean.getHttps().size() - 1) != i) {
                            thumbImgUrlS.append(urlBean.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(i));
                        }
                    }
                }
                mLoadData();
            });
        } else {
            mLoadData();
        }

    }

    /**
     * Last step of the chain: it gathers every form value into POST parameters, so it reads the
     * upload results in videoUrl, videoPic and thumbImgUrlS and must not be called before them.
     */
    private void mLoadData() {
        HashMap<String, String> params = new HashMap<>();
        //模块Id
        params.put("modelId", "1");
        //单位
        params.put("unit", unit);
        //用户会员类型
        params.put("memberType", memberType);
        //分享到商圈的图片
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }

        params.put("supplyType", supplyType);
        //分享到商圈的标题
        params.put("shareTitle", mEtTitle.getText().toString());
        //分享到商圈的内容
        if (StringUtils.isNotEmpty(mEtSupplyDemandDetails.getText().toString())) {
            params.put("shareContent", mEtSupplyDemandDetails.getText().toString());
        } else {
            params.put("shareContent", "有意合作的老板请在车床圈与我联系");
        }
//        供应详情
        params.put("remark", mEtSupplyDemandDetails.getText().toString());
        //.产品的主要信息
        params.put("title", mEtTitle.getText().toString());
        //型号
        params.put("categoryId", mClassifyId);
        params.put("model", mTvModel.getText().toString());
        //新旧程度
        params.put("oldNewDegree", mTvOldNew.getText().toString());
        //品牌
        params.put("brandModel", mEtPinPai.getText().toString());
        //产品数量
        params.put("count", mEtNumber.getText().toString());
        //产品的规格型号
        params.put("modelNumber", mEtXingHao.getText().toString());
        //3.控制形式
        params.put("control", mEtPower.getText().toString());
        //布局形式
        params.put("layoutForm", mtvLayoutForm.getText().toString());
        //视频链接 /video/supply
        params.put("videoUrl", videoUrl);
        //视频图片链接 /video/supply
        params.put("videoPic", videoPic);

        //地区
        params.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        //联系方式

        params.put("userName", mEtContacts.getText().toString());
        params.put("userPhone", mEtContactNumber.getText().toString());

        LogUtils.i(params.toString());
        // The saved access_token is sent in the Authorization header behind the "bearer" prefix; a
        // missing token gives the SPUtils default of an empty string.
        String token = SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/add"))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before the reply is parsed, so any reply,
                        // success or not, ends the wait.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // Data "32" shows a confirmation dialog that closes the screen on
                            // confirm; any other successful data shows the message and closes at
                            // once.
                            if ("32".equals(baseBean.getData())) {
                                final GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(View.GONE);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                                generalDialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }

                            // Sent on every "000" reply so other screens listening for
                            // SupplyRefreshBus reload their supply lists.
                            EventBus.getDefault().post(new SupplyRefreshBus());

                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
    }


    /**
     * A new province clears city and county, so a stale lower level cannot be paired with it; the
     * stored names are trimmed, while the labels show the raw names.
     */
    @Override
    public void OnProvinceClickListener(String name, String id) {
        mSelectCityTv.setText("");
        mCityName = "";
        mSelectCountyTv.setText("");
        mCountyName = "";
        mSelectProvinceTv.setText(name);
        mProviceName = name.trim();
    }

    @Override
    public void OnCityClickListener(String name, String id) {
        // A new city clears only the county, keeping the province.
        mSelectCountyTv.setText("");
        mCountyName = "";
        mCityName = name.trim();
        mSelectCityTv.setText(name);
    }

    @Override
    public void OnCountyClickListener(String name, String id) {
        // The county is the lowest level, so nothing below it needs clearing.
        mCountyName = name.trim();
        mSelectCountyTv.setText(name);
    }


}
