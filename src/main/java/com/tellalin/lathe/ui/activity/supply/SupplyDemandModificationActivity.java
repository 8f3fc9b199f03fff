/*
 * Loads an existing supply/demand entry from the intent extra "entity" into an edit form and sends
 * the edited values to the /supply/update endpoint. initView fills the form from the entry, and
 * initData builds the picture grid. The picture picker, the preview screen and the video picker
 * all report back through onActivityResult, which updates mPicList, items and the video files.
 * Release validates the form, then runs uploadVideo, uploadVideoImage, uploadPictures and
 * mLoadData as a callback chain. That chain fills videoUrl, videoPic and thumbImgUrlS for the
 * final request.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.ImagePickerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.bus.SupplyRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.mine.SavePhotoBean;
import com.tellalin.lathe.entity.supply.SupplyDemandDetailsBean;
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
 * Acts as its own listener in three roles: title-bar back clicks, picture-grid item clicks and
 * region picks from AreaUntil.
 */
public class SupplyDemandModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set to a fixed code in initView and sent unchanged as the memberType request parameter.
     */
    String memberType;
    private ImagePickerAdapter adapter;
    /**
     * 省份
     */
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;

    /**
     * 城市
     */
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;

    /**
     * 区县
     */
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv;
    @BindView(R.id.id_et_contact_number)
    EditText mEtContactNumber;
    @BindView(R.id.id_et_contacts)
    EditText mEtContacts;
    /**
     * 标题
     */
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    /**
     * 所属机型
     */
    @BindView(R.id.mTvModel)
    TextView mTvModel;
    /**
     * 品牌
     */
    @BindView(R.id.id_et_PinPai)
    EditText mEtPinPai;
    /**
     * 型号
     */
    @BindView(R.id.mEtXingHao)
    EditText mEtXingHao;
    /**
     * 新旧程度
     */
    @BindView(R.id.id_tv_old_new)
    TextView mTvOldNew;
    /**
     * 数量
     */
    @BindView(R.id.id_et_number)
    EditText mEtNumber;
    /**
     * 单位
     */
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    /**
     * Unit stored on the loaded entry. getUnit shows it in place of the list's first unit, so an
     * edited entry keeps its own unit.
     */
    String mNumUnit;
    /**
     * 控制形式
     */
    @BindView(R.id.id_et_power)
    EditText mEtPower;
    /**
     * 布局形式
     */
    @BindView(R.id.mTvLayoutForm)
    TextView mtvLayoutForm;
    /**
     * 产品视频
     */
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * 求购详情
     */
    @BindView(R.id.id_et_supply_demand_details)
    EditText mEtSupplyDemandDetails;
    /**
     * 区域
     */
    private AreaUntil areaUntil;
    private String mProviceName, mCityName, mCountyName;
    /**
     * Filled only when getUnit succeeds. Until then it is null, and it backs the choices of the
     * unit dialog.
     */
    String[] unitList;
    /**
     * Unit sent with the update. It is set only by a successful getUnit or a pick in the unit
     * dialog, so a failed getUnit with no pick sends null.
     */
    String unit;

    /**
     * Entry being edited, read once in initView. Its id becomes supplyId in mLoadData, so the
     * request updates this record.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    String supplyType;
    /**
     * Category id sent as categoryId. It starts from the entry and is replaced when the category
     * dialog returns a new one.
     */
    private String mClassifyId;
    private RadishDialog radishDialog;
    /**
     * Comma-joined picture URLs for the pic parameter. The release click replaces it with an empty
     * buffer, so the URLs added while loading the entry are not sent twice.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();
    /**
     * Hold the video and cover URLs. They start as the entry's values and are overwritten only
     * after a new upload succeeds, or cleared by deleting in modifyVideo.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * onItemClick treats this position as the grid's add tile; any other position opens the
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    MediaPermissionManager permissionManager;
    /**
     * Media items last returned by the picker, passed back as its preselection. They stay in step
     * with mPicList after a preview removes pictures.
     */
    List<MediaItem> items = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets permissionManager run the callback given to requestImagePermission for the picture
        // grid or the video tile.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false)
                .init();
        memberType = "616";
        // AreaUntil reports province, city and district picks back to the three On*ClickListener
        // methods below.
        areaUntil = new AreaUntil(mActivity);
        areaUntil.setOnAreaClickListener(this);
        entity = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("entity");
        // The request is asynchronous, and its callback reads mNumUnit, which setSupplyDetailsView
        // assigns on the next line.
        getUnit();
        setSupplyDetailsView();
    }

    private void getUnit() {
        Map<String, String> params = new HashMap<>();
        // Fixed module value sent with the unit request, passed as it stands.
        params.put("module", "6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                LogUtils.i(response);

                // The unit list arrives as one comma-separated string. The entry's own unit
                // (mNumUnit) stays; only an entry without one takes the list's first unit.
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Only the code "000" counts as success. Any other code shows the server message
                // and leaves unitList null.
                if ("000".equals(baseBean.getCode())) {
                    String units = baseBean.getData();
                    unitList = units.split(",");
                    unit = StringUtils.isNotEmpty(mNumUnit) ? mNumUnit : unitList[0];
                    tvUnit.setText(unit);
                } else {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void setSupplyDetailsView() {
        //视频
        videoUrl = entity.getVideoUrl();
        videoPic = entity.getVideoPic();
        // Only the preview image is set from the stored URL. videoFile stays null, so modifyVideo
        // opens the picker directly instead of showing the delete/replace menu.
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, entity.getVideoUrl(), mIvVideoUrl);
        }
        //图片
        String pic = entity.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // The stored pic value is comma-separated. Empty parts are skipped, so "A,,B," yields
            // the two paths A and B.
            String[] split = pic.split(",");
            try {
                for (String s : split) {
                    if (StringUtils.isNotEmpty(s)) {
                        mPicList.add(s);
                        thumbImgUrlS.append(s).append(",");
                    }
                }
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String region = entity.getDistrict();
        if (StringUtils.isNotEmpty(region)) {
            // The district is stored as "province/city/county". With "A/B", the province and city
            // texts are set, split[2] throws and is caught, and none of the three names is
            // assigned. mJudgeData then rejects the form until the region is picked again.
            String[] split = region.split("/");
            try {
                mSelectProvinceTv.setText(split[0]);
                mSelectCityTv.setText(split[1]);
                mSelectCountyTv.setText(split[2]);
                this.mProviceName = split[0];
                this.mCityName = split[1];
                this.mCountyName = split[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        supplyType = String.valueOf(entity.getSupplyType());
        mClassifyId = String.valueOf(entity.getCategory());
        mEtTitle.setText(entity.getTitle());
        mTvModel.setText(entity.getCategoryDesc());
        mEtPinPai.setText(entity.getBrandModel());
        mEtXingHao.setText(entity.getModelNumber());
        mTvOldNew.setText(entity.getOldNewDegree());
        mEtNumber.setText(entity.getCount());
        mEtPower.setText(entity.getControl());
        mtvLayoutForm.setText(entity.getLayoutForm());
        mEtSupplyDemandDetails.setText(entity.getRemark());
        mEtContacts.setText(entity.getUserName());
        // The contact phone comes from the logged-in user's data, not from the entry.
        mEtContactNumber.setText(JGApplication.getUserTypeBean().getData().getPhone());
        mNumUnit = entity.getUnit();
        tvUnit.setText(mNumUnit);
    }

    @Override
    protected void initTitle() {
        // The left icon's listener is this activity, so a tap reaches onClick and closes the
        // screen.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改供求")
                .setLeftTextOrImageListener(this);

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_modification;
    }

    @Override
    protected void initData() {
        // The grid shows three columns and works on the same mPicList that the upload and result
        // handlers change.
        adapter = new ImagePickerAdapter(this, mPicList, 3);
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
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    // On a denied permission the user is sent to the system settings, and no
                    // picker opens.
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else {
            viewPluImg(position);
        }
    }

    /**
     * 查看图片
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        // The preview gets the whole current list. When it returns result code 11,
        // onActivityResult treats its list as the pictures to keep.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);

        startActivityForResult(intent, 10);
    }

    protected static final int REQUEST_CODE_CHOOSE = 236;
    private void selectPic() {
        // The picker opens with the earlier items preselected, so their paths are already in
        // mPicList and the merge in onActivityResult skips them.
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

        // Request 10 with result 11 comes from the preview. Its list replaces mPicList, and items
        // are filtered to match. For example, items with paths A and B and a returned list of R1
        // and A leave items holding only A.
        if (requestCode == 10 && resultCode == 11) {

            ArrayList<String> newPicList = data.getStringArrayListExtra("img_list");
            List<MediaItem> newItems = new ArrayList<>();
            for (MediaItem item : items) {
                boolean kept = newPicList.contains(item.getPath());
                if (kept) {
                    newItems.add(item);
                }
            }

            items.clear();
            items.addAll(newItems);

            mPicList.clear();
            mPicList.addAll(newPicList);

            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                ArrayList<MediaItem> selectedItems = MediaPickerManager.getSelectedMediaItems(data);

                // items takes the picker's full selection, but mPicList only gains paths. With
                // mPicList R1 and A and a selection of A and C, mPicList becomes R1, A, C; a path
                // dropped in the picker stays in mPicList.
                items.clear();
                items.addAll(selectedItems);

                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");

                //合并列表，去重
                for (MediaItem selectedItem : selectedItems) {
                    String selectedPath = selectedItem.getPath();
                    // Items without a path are skipped, so no null enters mPicList.
                    if (selectedPath != null) {
                        if (!mPicList.contains(selectedPath)) {
                            mPicList.add(selectedPath);
                        }
                    }
                }

                LogUtils.i(mPicList.size() + "");

                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {
            ArrayList<String> selectedVideo = MediaPickerManager.getSelectedPaths(data);
            LogUtils.i(videoPic);
            if (selectedVideo != null && !selectedVideo.isEmpty()) {
                // Only the first path is used, since getVideo allows a single video.
                String videoPath = selectedVideo.get(0);

                videoFile = new File(videoPath);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);

                try {
                    // The first frame becomes the cover file that uploadVideoImage sends. If
                    // extraction throws, videoImageFile keeps its earlier value.
                    String videoFirst = VideoFrameExtractor.extractFirstFrame(mActivity,videoPath);
                    videoImageFile = new File(videoFirst);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // The title-bar back action closes the screen without saving.
        finish();
    }


    private File videoFile;
    private File videoImageFile;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Opens a single-video picker whose result comes back under CIRCLE_PICKER_VIDEO.
     * showLastSelected(false) starts it with nothing preselected.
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

    @OnClick({R.id.id_btn_release, R.id.id_tv_old_new, R.id.id_tv_province, R.id.id_tv_city, R.id.mTvLayoutForm, R.id.mTvModel, R.id.tvUnit, R.id.id_tv_district, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release: {
                // Stops a fast second tap from starting a second upload chain while the first is
                // running.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The wait dialog opens before the chain starts, and each exit of the chain
                // through a failure or the final response dismisses it.
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布求购");
                    // uploadPictures rebuilds the URL list from mPicList, so the buffer filled
                    // while loading the entry is dropped here.
                    thumbImgUrlS = new StringBuffer();
                    uploadVideo();
                }
            }
            break;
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
            //点击选择归属地
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // A city list needs a province name, so the click is refused until a province is
                // picked. The district check below follows the same rule for the city.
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
            case R.id.mTvLayoutForm: {
                String[] dateArray = installationModeArray;
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // No item starts checked (-1). A pick sets the label and closes the dialog, and
                // dismissing the dialog leaves the text unchanged.
                builder.setSingleChoiceItems(dateArray, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mtvLayoutForm.setText(dateArray[which]);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            break;
            case R.id.id_tv_old_new: {
                String[] dateArray = oldAndNewDegreeArray;
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                builder.setSingleChoiceItems(dateArray, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mTvOldNew.setText(dateArray[which]);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            break;
            case R.id.tvUnit: {
                // unitList is filled only by a successful getUnit. A pick updates both unit, which
                // is sent, and the label.
                String[] dateArray = unitList;
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                builder.setSingleChoiceItems(dateArray, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unit = dateArray[which];
                        tvUnit.setText(unit);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            break;
            case R.id.mTvModel: {
                SupplyDemandClassDialog classDialog = new SupplyDemandClassDialog(mActivity);
                // The dialog returns both the id that is sent and the name that is shown, and both
                // are replaced together.
                classDialog.setOfferClassDialogClickListener((classifyId, className) -> {
                    mClassifyId = classifyId;
                    mTvModel.setText(className);
                });
                classDialog.show();
            }
            break;
        }
    }

    private String[] oldAndNewDegreeArray = new String[]{"全新", "9成新", "7/8成新", "5/7成新", "5成新以下", "不限"};
    private String[] installationModeArray = new String[]{"立式", "卧式", "立卧两用"};

    private void modifyVideo() {

        // The delete/replace menu appears only after a new video has been picked on this screen.
        // Otherwise the picker opens directly.
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listDialog = new ListBottomDialog(mActivity);
            listDialog.setList(list);
            listDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Deleting clears the files and both URLs. uploadVideo then skips the
                        // uploads, and mLoadData sends empty videoUrl and videoPic.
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
            });
            listDialog.show();
        } else {
            getVideo();
        }
    }

    /**
     * 校验发布数据
     */
    private boolean mJudgeData() {
        String title = mEtTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请输入产品的主要信息");
            return false;
        }

        // A category shown as "全部" clears mClassifyId. The empty-id check below then fails, so
        // "全部" never passes validation.
        if ("全部".equals(mTvModel.getText().toString())) {
            mClassifyId = "";
        } else {
            if (StringUtils.isEmpty(mTvModel.getText().toString())) {
                ToastUtil.showShort(mActivity, "请选择产品所属机型");
                return false;
            }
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
        // The phone number is checked with isPhoneNumberValid before the empty check below, so an
        // empty field shows the format message.
        if (!CheckFormatUtil.isPhoneNumberValid(mEtContactNumber.getText().toString())) {
            ToastUtil.showShort(mActivity, "手机号格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(mEtContactNumber.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入联系方式");
            return false;
        }
        // All three region names must be set. Picking a new province or city clears the names
        // below it, so they must be picked again.
        if (TextUtils.isEmpty(mProviceName) || "".equals(mProviceName)
                || TextUtils.isEmpty(mCityName) || "".equals(mCityName)
                || TextUtils.isEmpty(mCountyName) || "".equals(mCountyName)) {
            ToastUtil.showShort(mActivity, "请选择所在地区");
            return false;
        }
        return true;
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // With no new video, videoUrl keeps the entry's URL, or the empty value left by deleting
        // in modifyVideo.
        if (videoFile != null) {
            // The steps run in a fixed chain: video, then cover frame, then pictures, then the
            // update request. Each step starts only from the previous step's callback. If the
            // callback is null or its code is not 1, the chain stops here with the wait dialog
            // dismissed and the failure shown, and mLoadData is never reached.
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    // Only the first returned https URL is kept as the video address.
                    videoUrl = bean.getUrl().getHttps().get(0);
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

    private void uploadVideoImage() {
        if (videoImageFile != null) {
            // The cover frame goes through savePhoto while the video itself goes through saveFile.
            // A non-1 code also ends the chain at this point, in the same way.
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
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

    private List<File> mPicFileList = new ArrayList<>();
    private ArrayList<String> mPicList = new ArrayList<>();

    /**
     * 上传图片
     */
    private void uploadPictures() {
        if (mPicList != null && mPicList.size() > 0) {
            mPicFileList = new ArrayList<>();
            for (String path : mPicList) {
                // A path containing "http" anywhere is treated as already uploaded and copied with
                // a trailing comma. Any other path is uploaded as a file. With remote R1 and local
                // L1 uploaded as U1, the buffer becomes "R1,U1".
                if (path.indexOf("http") == -1) {
                    mPicFileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path).append(",");
                }
            }
        }

        // If all pictures are remote, no upload runs and the buffer keeps its trailing comma, for
        // example "R1,R2,".
        if (mPicFileList != null && mPicFileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, bean -> {
                // The returned URLs are joined with commas, with no comma after the last. On any
                // other code the uploaded URLs are left out, and mLoadData still runs.
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean url = bean.getUrl();
                    for (int i = 0; i < url.getHttps().size(); i++) {
                        if (url.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(url.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(url.getHttps().get(i));
                        }
                    }
                }
                mLoadData();
            });
        } else {
            mLoadData();
        }
    }

    private void mLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("modelId", "1");
        params.put("unit", unit);
        params.put("memberType", memberType);
        // pic is sent only when at least one picture URL was collected. With no pictures the key
        // is left out.
        if (thumbImgUrlS.length() > 0) {
            params.put("pic", thumbImgUrlS.toString());
        }
        params.put("supplyId", entity.getId() + "");
        params.put("supplyType", supplyType);
        params.put("shareTitle", mEtTitle.getText().toString());
        // An empty description is replaced by a default sentence in shareContent only. remark
        // below still carries the raw, possibly empty, text.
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
        // The region is sent joined with "/", the same format setSupplyDetailsView splits when
        // loading.
        params.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mCountyName));
        params.put("userName", mEtContacts.getText().toString());
        params.put("userPhone", mEtContactNumber.getText().toString());
        LogUtils.i(params.toString());
        // The saved access token is added as the Authorization header of the update request.
        String token = SPUtils.get(JGApplication.context, "access_token", "");
        PostFormBuilder post = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + token);

        post.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "供应发布失败");
                // A network failure dismisses the wait dialog and keeps the screen open, so the
                // form can be sent again.
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Success is the code "000". The data value "32" shows a dialog that closes the
                // screen on confirm, and any other data shows the message and closes at once.
                if ("000".equals(baseBean.getCode())) {

                    // 需要重新审核
                    if ("32".equals(baseBean.getData())) {
                        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        dialog.setTitleTxt("发布成功");
                        dialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        dialog.setCure(View.GONE);
                        dialog.setYesTxt("确定");
                        dialog.setOnSureButtonClickListener(dialog1 -> {
                            dialog1.dismiss();
                            finish();
                        });
                        dialog.setOnCureButtonClickListener(Dialog::dismiss);
                        dialog.show();
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        finish();
                    }
                    // finish() does not stop this method, so the refresh events are still posted on
                    // every success code.
                    EventBus.getDefault().post(new SupplyRefreshBus());
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());

                } else {
                    // A rejected update keeps the screen and the form values for another attempt.
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                }
            }
        });

    }

    @Override
    public void OnProvinceClickListener(String name, String provinceCode) {
        // A new province makes the old city and district invalid, so both labels and names are
        // cleared.
        mSelectCityTv.setText("");
        mCityName = "";
        mSelectCountyTv.setText("");
        mCountyName = "";

        mSelectProvinceTv.setText(name);
        // Names are stored trimmed for the area lookups and the request, while the labels show the
        // untrimmed text.
        mProviceName = name.trim();
    }

    @Override
    public void OnCityClickListener(String name, String cityCode) {

        // A new city clears only the district, and the province stays.
        mSelectCountyTv.setText("");
        mCountyName = "";

        mCityName = name.trim();
        mSelectCityTv.setText(name);
    }

    @Override
    public void OnCountyClickListener(String name, String countyCode) {
        // The district is the last level, so nothing below it needs clearing.
        mCountyName = name.trim();
        mSelectCountyTv.setText(name);
    }
}
