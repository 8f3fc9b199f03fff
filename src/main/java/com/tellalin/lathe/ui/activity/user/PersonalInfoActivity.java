/*
 * Loads the signed-in user's profile into an editable form, lets the user change the avatar,
 * identity and region, and saves everything back in one form post. initData starts two independent
 * requests: the profile fills the fields and views through setUserInformation, and the
 * identity-type list fills userTyList and identitList for the identity picker. A new avatar is
 * picked with MediaPickerManager, cropped in ClippingViewActivity, and kept in HeadFile until
 * saving. On save, preservation reads the views back into the fields, uploads HeadFile first if
 * there is one, then saveInfo posts the update. After a successful update it caches some values in
 * SPUtils, posts LoginInBus(3) and finishes.
 */
package com.tellalin.lathe.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.LoginInBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.user.UserDetailsBean;
import com.tellalin.lathe.entity.user.UserType;
import com.tellalin.lathe.entity.user.UserTypeBean;
import com.tellalin.lathe.ui.activity.other.ClippingViewActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.SavePhotoUtils;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.dialog.BaseShowDialog;
import com.tellalin.lathe.view.dialog.ListBottomDialog;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.UriToFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料/个人信息
 */
public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener, View.OnClickListener {
    /**
     * Request code for ClippingViewActivity; onActivityResult only takes the cropped result when
     * it also comes back with result code 666.
     */
    public static final int PICTURE_CROPPING_CODE = 200;
    /**
     * Request code passed to MediaPickerManager.start in selectPhotos; onActivityResult matches it
     * without checking the result code.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_et_telephone)
    ClearWriteEditText mEtTelephone;
    @BindView(R.id.etProduct)
    ClearWriteEditText etProduct;




    /**
     * Profile from loadData; it stays null until that request returns code "000", and preservation
     * does nothing while it is null; saveInfo copies its album and picture fields into the update
     * unchanged.
     */
    private UserDetailsBean.DataBean data;

    private TitleBuilderView titleBuilderView;
    /**
     * Main-business text, loaded from the profile and read back from etProduct by getInputContent.
     */
    String mainBusiness="";
    /**
     * Region names, set by splitting the loaded district string or by the area callbacks; an empty
     * name means no choice yet, which the city and district click handlers check.
     */
    private String mCityName = "";
    private String mProviceName = "";
    private String mDistrictName = "";

    private AreaUntil areaUntil;
    private String cityId = "";
    private String provinceId = "";
    private String districtId = "";
    private RadishDialog radishDialog;
    /**
     * Identity types from the second request in loadData; null until that request succeeds, and
     * setIdentity ignores taps until then.
     */
    private List<UserType> userTyList;
    /**
     * Names in the same order as userTyList, so a dialog position picks the same entry in both
     * lists.
     */
    private List<String> identitList = new ArrayList<>();
    private int userType;
    private String userTypeStr = "";
    private String mStrCompanyName = "";
    private String mStrIdentity = "";
    private String mStrDemandInfo = "";
    private String mStrSupplyInfo = "";
    private String mStrName = "";
    private String telephone = "";
    /**
     * Current avatar URL; cleared when the avatar is deleted or a new image is picked, replaced by
     * the uploaded URL in preservation, then sent and cached by saveInfo.
     */
    private String imgUrl = "";
    /**
     * Receives the previous imgUrl whenever imgUrl is cleared by a pick or by the img_list result.
     */
    private String oldHead = "";
    private String mDistrictStr = "";
    /**
     * Picked or cropped local image waiting for upload; when non-null, preservation uploads it
     * before saveInfo runs.
     */
    private File HeadFile;


    /**
     * Created in initView, so it exists before any permission result is forwarded to it.
     */
    MediaPermissionManager permissionManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is passed on so that the callback given to requestImagePermission in
        // onViewClicked gets called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 使用封装的权限处理方法
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        title = getIntent().getStringExtra("title");
        // Area helper whose listener is set to this activity in initListener, before any region
        // click can reach it.
        areaUntil = new AreaUntil(this);


    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(this).
                setLeftImageRes(R.mipmap.icon_back).
                setMiddleTitleText("我的资料").
                setLeftTextOrImageListener(this);

    }

    @Override
    protected void initData() {
        // A fresh list is made before loadData starts, so the identity callback fills this
        // instance.
        identitList = new ArrayList();
        loadData();
    }

    /**
     * Sends two requests with no order between them; each callback acts only on code "000", and an
     * error is only logged, leaving the fields at their defaults.
     */
    private void loadData() {
        //一、获取用户信息
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"));
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.i(e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                // Any other code leaves data null, so the save button does nothing afterwards.
                if ("000".equals(bean.getCode())) {
                    data = bean.getData();
                    mStrName = data.getName();
                    mDistrictStr = data.getDistrict();
                    telephone = data.getPhone();
                    mStrCompanyName = data.getCompanyName();
                    imgUrl = data.getAvatarUrl();
                    mStrIdentity = data.getUserType();
                    mStrDemandInfo = data.getDemandInfo();
                    mStrSupplyInfo = data.getSupplyInfo();
                    mainBusiness=data.getMainBusiness();

                    // Must run after the assignments above, because setUserInformation reads these
                    // fields.
                    setUserInformation();
                }
            }
        });
        //二、获取用户身份列表
        HashMap<String, String> map = new HashMap<>();
        // Page 0 with size 2147483647, the largest int, asks for every identity type in a single
        // page.
        map.put("page", "0");
        map.put("size", "2147483647");
        LogUtils.i("/user/userType/getList");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"));
        getBuilder.params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.i(e.toString());

            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.i(response);

                UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                if ("000".equals(bean.getCode())) {

                    userTyList = bean.getData().getContent();
                    // Cleared before refilling so a repeated response does not duplicate names.
                    identitList.clear();
                    for (UserType type : userTyList) {
                        identitList.add(type.getName());
                    }
                }
            }
        });
    }

    //设置用户信息内容
    private void setUserInformation() {
        //头像
        GlideUtils.loadCircularImg(mActivity, imgUrl, mIvHeadPortrait);
        //名字
        mEtMemberName.setText(data.getName());
        //需求信息
        mEtDemandInformation.setText(mStrDemandInfo);
        //供应信息
        mEtSupplyInformation.setText(mStrSupplyInfo);
        //企业名字
        mEtCorporateName.setText(data.getCompanyName());
        //身份
        mTvIdentity.setText(mStrIdentity);

         etProduct.setText(mainBusiness);

        //手机号
        if (StringUtils.isNotEmpty(telephone)) {
            mEtTelephone.setText(telephone);
        } else {
            // Falls back to the stored login "username" when the profile has no phone.
            mEtTelephone.setText(SPUtils.get(mActivity, "username", ""));
        }
        //行政区域
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            // Expects "province/city/district". For "A/B", the province and city texts are set,
            // but districts[2] throws and the exception is swallowed, so none of the three names
            // is stored and the city click will still ask for a province.
            String[] districts = mDistrictStr.split("/");
            try {
                mTvProvince.setText(districts[0]);
                mTvCity.setText(districts[1]);
                mTvDistrict.setText(districts[2]);
                mProviceName = districts[0];
                mCityName = districts[1];
                mDistrictName = districts[2];
            } catch (Exception e) {

            }
        }


    }

    @Override
    protected void initListener() {

        // Registered before the click handlers so area choices come back to the On...ClickListener
        // methods below.
        areaUntil.setOnAreaClickListener(this);
        findViewById(R.id.id_tv_province).setOnClickListener(view -> areaUntil.getProvinceDatas());

        findViewById(R.id.id_tv_city).setOnClickListener(view -> {
            // A city list needs a province name; the "请选择" placeholder counts as no choice.
            if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName))
                ToastUtil.showShort(mActivity, "请先选择省份");
            else
                areaUntil.getCityDatasName(mProviceName);
        });

        findViewById(R.id.id_tv_district).setOnClickListener(view -> {
            // The district list needs both the province and city names.
            if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName))
                ToastUtil.showShort(mActivity, "请先选择市区");
            else
                areaUntil.getDistrictDatasName(mProviceName, mCityName);

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10 with result 11 and an empty "img_list" removes the avatar locally: no pending
        // file, no URL, and the logo shown.
        if (requestCode == 10 && resultCode == 11) {

            if (data.getStringArrayListExtra("img_list").size() == 0) {
                HeadFile = null;
                oldHead = imgUrl;
                imgUrl = "";

                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // Any exception while reading the selection or starting the crop is only printed, and
            // the steps after the failing one are skipped.
            try {

                // 获取选择的文件路径列表
                ArrayList<String> paths = MediaPickerManager.getSelectedPaths(data);
                if (paths != null) {
                    // 使用选择的文件
                    String url = paths.get(0); // 获取第一个选中的文件路径
                    HeadFile = new File(url);
                    ImageLoaderManager.loadRoundImage(mActivity, HeadFile, mIvHeadPortrait, 250);

                    // 裁剪后图片的保存路径
                    String path = UriToFileUtils.addPrefix(url, "_new");

                    LogUtils.i("文件名" + path);
                    // The source file goes under "fileNews" and the target path under "news"; the
                    // crop result is read back from the same "news" key.
                    Intent intent = new Intent(mActivity, ClippingViewActivity.class);
                    intent.putExtra("fileNews", HeadFile);
                    intent.putExtra("news", path);


                    startActivityForResult(intent, PICTURE_CROPPING_CODE);
                    // With imgUrl empty, saving can only get an avatar URL by uploading HeadFile.
                    oldHead = imgUrl;

                    imgUrl = "";
                }

            }catch (Exception e){
                e.printStackTrace();
            }



        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == 666) {

            // The cropped file replaces the uncropped pick; if the crop returns any code other
            // than 666, HeadFile stays the uncropped image.
            String cropPath = data.getStringExtra("news");

            HeadFile = new File(cropPath);
            LogUtils.i(cropPath);
            ImageLoaderManager.loadRoundImage(mActivity, HeadFile, mIvHeadPortrait, 250);


        }

    }

    /**
     * Both avatar views share one branch and both identity views share another; the double-click
     * guard drops rapid repeats.
     */
    @OnClick({R.id.id_ll_head_portrait, R.id.id_iv_head_portrait, R.id.id_tv_identity, R.id.id_ll_identity, R.id.id_btn_preservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_head_portrait:
            case R.id.id_iv_head_portrait:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // 需要动态权限的操作
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                        addHeadPortrait();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });



                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                setIdentity();
                break;
            case R.id.id_btn_preservation:
                preservation();
                break;
        }

    }

    private void addHeadPortrait() {

        // An existing avatar, either as a URL or as a pending file, gets a delete/update menu;
        // with none, the picker opens directly.
        if (StringUtils.isNotEmpty(imgUrl) || HeadFile != null) {
            List<String> stringList = new ArrayList<>();
            stringList.add("删除头像");
            stringList.add("更新头像");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(stringList);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Deletion is local only; the server sees it when saveInfo sends an empty
                        // avatarUrl.
                        HeadFile = null;
                        imgUrl = "";
                        ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);

                        break;
                    case 1:
                        selectPhotos();

                        break;
                }

            });
            listBottomDialog.show();

        } else {
            selectPhotos();

        }
    }

    private void selectPhotos(){
        // One still image only, with video hidden; the result arrives under REQUEST_CODE_CHOOSE.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(1)
                .start(REQUEST_CODE_CHOOSE);
    }
    /**
     * 设置用户身份
     */

    private void setIdentity() {
        // The identity list has not loaded yet.
        if (userTyList == null) {
            return;
        }
        ListBottomDialog listBottomDialog = new ListBottomDialog(this);
        listBottomDialog.setList(identitList);
        listBottomDialog.setCallback(position -> {

            // The position indexes identitList and userTyList alike because both were filled in
            // one loop.
            mTvIdentity.setText(identitList.get(position));
            userType = userTyList.get(position).getId();
            userTypeStr = userTyList.get(position).getName();

        });
        listBottomDialog.show();
    }

    // 输入内容
    private void getInputContent() {
        //我的名字
        mStrName = mEtMemberName.getText().toString().trim();
        //身份
        mStrIdentity = mTvIdentity.getText().toString().trim();
        //企业名字
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
        //供应信息
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        //需求信息
        mStrDemandInfo = mEtDemandInformation.getText().toString().trim();
        //手机号
        telephone = mEtTelephone.getText().toString().trim();

        // getInputContent overwrites the loaded values with trimmed view text; preservation calls
        // it just before saving, so saveInfo sends what is on screen.
        mainBusiness=etProduct.getText().toString().trim();


    }

    /**
     * 保存
     */
    private void preservation() {
        // Guard order: no profile, double click, then the login check; each returns before any
        // dialog is shown.
        if (data == null) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        /**
         * 判断用户是否登录
         */
        if (!CheckLoginDialog.againJudgeLogin(this)) {

            return;
        }
        getInputContent();

        // The wait dialog is dismissed on each outcome: upload failure, request error or server
        // response.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改资料");
        if (HeadFile != null) {
            SavePhotoUtils.savePhoto(HeadFile, "/avater", bean -> {
                // The upload counts as success only with code 1, unlike the "000" checked
                // elsewhere; its first https URL becomes the avatar.
                if (bean != null && 1 == bean.getCode()) {
                    imgUrl = bean.getUrl().getHttps().get(0);
                    saveInfo();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "图片上传失败");
                }
            });
        } else

            saveInfo();
    }

    /**
     * Posts the whole profile; the album, company and picture fields are passed through unchanged
     * from data, because this screen does not edit them.
     */
    private void saveInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("addCard", "true");
        map.put("companyName", mStrCompanyName);
        // Joins the three region names with "/", the same form that setUserInformation splits.
        map.put("district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
        map.put("name", mStrName);
        // The password comes from the value stored under "password", not from this form.
        map.put("password", SPUtils.get(mActivity, "password", ""));
        map.put("phone", telephone);

        map.put("userType", mStrIdentity);

        map.put("avatarUrl", imgUrl);

        map.put("demandInfo", mStrDemandInfo);
        map.put("supplyInfo", mStrSupplyInfo);
        map.put("mainBusiness", mainBusiness);
        map.put("photoAlbum", data.getPhotoAlbum());
        map.put("companyDetails", data.getCompanyDetails());
        map.put("companyPic", data.getCompanyPic());
        map.put("factoryLogo", data.getFactoryLogo());
        map.put("productPic", data.getProductPic());
        map.put("productPicIntroduce", data.getProductPicIntroduce());
        map.put("enterpriseAlbum", data.getEnterpriseAlbum());
        map.put("enterpriseAlbumIntroduce", data.getEnterpriseAlbumIntroduce());
        map.put("factoryPic", data.getFactoryPic());

        // 日志中不输出密码
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("password");
        LogUtils.i(logMap.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(mActivity, "修改失败");
                radishDialog.dismiss();
                LogUtils.i("修改失败" + e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed before parsing, so it closes on any reply; a code other than "000"
                // leaves the screen open with no message.
                radishDialog.dismiss();

                LogUtils.i("修改成功" + response);

                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    // Caches the saved values locally, then posts LoginInBus(3) so subscribers can
                    // refresh, and closes the screen.
                    SPUtils.put(mActivity, "name", mStrName);
                    SPUtils.put(mActivity, "avatarUrl", imgUrl);

                    SPUtils.put(mActivity, "userType", mStrIdentity);
                    SPUtils.put(mActivity, "district", StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName));
                    SPUtils.put(mActivity, "phone", telephone);


                    EventBus.getDefault().post(new LoginInBus(3));
                    finish();
                }


            }
        });
    }


    @Override
    public void OnProvinceClickListener(String mProviceName, String provinceId) {
        // A new province clears the city and district names, ids and texts, so an old city cannot
        // stay paired with it.
        mTvCity.setText("");
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = "";
        mCityName = "";
        this.provinceId = provinceId;
        mTvProvince.setText(mProviceName);
        this.mProviceName = mProviceName;

    }

    @Override
    public void OnCityClickListener(String mCityName, String cityId) {
        // A new city clears the district, for the same reason.
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        this.cityId = cityId;
        this.mCityName = mCityName;
        mTvCity.setText(mCityName);
    }

    @Override
    public void OnCountyClickListener(String mDistrictName, String districtId) {
        this.districtId = districtId;
        this.mDistrictName = mDistrictName;
        mTvDistrict.setText(mDistrictName);
    }

    /**
     * Bound by annotation, not by position in the class, so setUserInformation and the area
     * callbacks can use them.
     */
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    String title;

    @Override
    public void onClick(View view) {
        // Only the title bar's back image closes the screen; other views passed to this listener
        // are ignored.
        if (view.getId() == R.id.title_left_imageview) {
            finish();

        }


    }


}
