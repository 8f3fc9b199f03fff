/*
 * Edits the user's company card and saves it to their profile. initView builds three picture grids
 * over the shared `lists`, then showProfile fills the form from the cached profile, while initData
 * fetches the identity names in the background. Picked pictures are stored as local paths in
 * `singles` and `lists`. On save, submit checks the required fields, uploadNext uploads local
 * paths one at a time and swaps each for its returned URL, and save posts the form once no local
 * path is left. The area fields are chosen in the order province, city, district, and each choice
 * clears the levels below it.
 */
package com.tellalin.lathe.ui.activity.businesscard;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.lathe.R;
import com.tellalin.lathe.adapter.user.PictureRecyclerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.LoginInBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.user.UserDetailsBean;
import com.tellalin.lathe.entity.user.UserType;
import com.tellalin.lathe.entity.user.UserTypeBean;
import com.tellalin.lathe.utlis.SavePhotoUtils;
import com.tellalin.lathe.view.ClearWriteEditText;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.view.dialog.BaseShowDialog;
import com.tellalin.lathe.view.dialog.ListBottomDialog;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 申请加入 / 企业资料: the company's card (logo, contact, identity, area, business, pictures) saved to
 * the user's profile through /user/userInfo/update with addCard=true, so the company shows in the
 * company lists; an optional extra "manufacturerClassificationId" files it under that class.
 * Pictures are picked as local files and uploaded one by one on 提交 before the profile is saved.
 * Fields: logo factoryLogo, 公司地图 factoryPic, 顶部海报 adPic, 主宣传图 companyPic, 公司产品图
 * productPic (+ productPicIntroduce), 原材料 enterpriseAlbumIntroduce, 原材料图 enterpriseAlbum.
 */
public class EditEnterpriseInformationActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener {
    /**
     * Caps each picture list. pick uses it to compute how many more may be chosen: a list already
     * holding 6 leaves 3 free places.
     */
    private static final int MAX_PICTURES = 9;

    ImageView mIvHeadPortrait;
    LinearLayout mLlHeadPortrait;
    ClearWriteEditText mEtMemberName;
    TextView mTvIdentity;
    LinearLayout mLlIdentity;
    ClearWriteEditText mEtCorporateName;
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvDistrict;
    ClearWriteEditText mEtDemandInformation;
    ClearWriteEditText mEtSupplyInformation;
    ClearWriteEditText mEtRawMaterial;
    ClearWriteEditText mEtEnterpriseIntroduction;
    ClearWriteEditText mEtMainBusiness;
    ClearWriteEditText mEtProductPicIntroduce;
    ImageView mIvCompanyMap;
    ImageView mIvTopPoster;
    RecyclerView mRecyclerViewMainPublicityMap;
    RecyclerView mRecyclerViewCompanyProductDiagram;
    RecyclerView mRecyclerViewRawMaterial;

    /**
     * Optional; when it is null or empty, save leaves this key out of the request.
     */
    private String manufacturerClassificationId;
    private AreaUntil areaUntil;
    private MediaPermissionManager permissionManager;
    private RadishDialog radishDialog;
    /**
     * The current area choice, empty until picked. submit checks only mDistrictName, which is
     * enough because choosing a province or city clears the levels below it.
     */
    private String mProvinceName = "";
    private String mCityName = "";
    private String mDistrictName = "";
    /**
     * Stays empty until the initData response arrives; on success it is cleared and refilled.
     */
    private final List<String> identityList = new ArrayList<>();
    /** The pictures picked with request codes 1-3 (logo, map, poster) and 4-6 (the lists): local paths until uploaded. */
    private final String[] singles = {"", "", ""};
    /**
     * Index i is the list for request code 4+i. The same list object is handed to the adapter at
     * index i in adapters, and code changes it and then calls notifyDataSetChanged.
     */
    private final List<List<String>> lists = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    /**
     * Filled in initView in the same order as lists, so the two share an index.
     */
    private final List<PictureRecyclerAdapter> adapters = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the manager that pick asks for image permission.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initBundle() {
        manufacturerClassificationId = getIntent().getStringExtra("manufacturerClassificationId");
    }

    @Override
    protected void initView() {
        // Created before anything else in initView, because pick and onRequestPermissionsResult
        // use it.
        permissionManager = new MediaPermissionManager(this);
        areaUntil = new AreaUntil(this);
        RecyclerView[] views = {mRecyclerViewMainPublicityMap, mRecyclerViewCompanyProductDiagram, mRecyclerViewRawMaterial};
        for (int i = 0; i < views.length; i++) {
            List<String> list = lists.get(i);
            // list and adapter are fresh locals on each pass, so each grid's click lambda removes
            // from its own list.
            PictureRecyclerAdapter adapter = new PictureRecyclerAdapter(mActivity, list);
            // A tap on a picture offers to remove it.
            adapter.setOnItemClickListener((view, position) -> {
                ListBottomDialog dialog = new ListBottomDialog(mActivity);
                dialog.setList(new ArrayList<>(Arrays.asList("删除图片")));
                dialog.setCallback(p -> {
                    // position is the one tapped. The dialog's own p is not used because the
                    // dialog offers only one item.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                });
                dialog.show();
            });
            // Each grid shows pictures four to a row.
            views[i].setLayoutManager(new GridLayoutManager(mActivity, 4));
            views[i].setAdapter(adapter);
            adapters.add(adapter);
        }
        // Must run after the loop, because showProfile notifies adapters by index and they must
        // exist first.
        showProfile();
    }

    /** Fills the form with the profile's current values, so that a save keeps what the user leaves as it is. */
    private void showProfile() {
        UserDetailsBean bean = JGApplication.getUserTypeBean();
        // Without a cached profile the form stays empty and every field must be filled by hand.
        if (bean == null || bean.getData() == null) {
            return;
        }
        UserDetailsBean.DataBean data = bean.getData();
        mEtMemberName.setText(data.getName());
        mEtCorporateName.setText(data.getCompanyName());
        mTvIdentity.setText(data.getUserType());
        mEtMainBusiness.setText(data.getMainBusiness());
        mEtSupplyInformation.setText(data.getSupplyInfo());
        mEtDemandInformation.setText(data.getDemandInfo());
        mEtEnterpriseIntroduction.setText(data.getEnterpriseIntroduction());
        mEtRawMaterial.setText(data.getEnterpriseAlbumIntroduce());
        mEtProductPicIntroduce.setText(data.getProductPicIntroduce());
        // The district is stored as "province/city/district", and it is restored only when it
        // splits into exactly three parts. For example, "A/B/C" calls the three listeners in that
        // order, since each one clears the levels below it. The id is passed as null because only
        // names are kept.
        String[] area = StringUtils.isEmpty(data.getDistrict()) ? new String[0] : data.getDistrict().split("/");
        if (area.length == 3) {
            OnProvinceClickListener(area[0], null);
            OnCityClickListener(area[1], null);
            OnCountyClickListener(area[2], null);
        }
        // Profile values are stored in singles as they are. uploadNext treats only values starting
        // with "http" as already uploaded.
        String[] pictures = {data.getFactoryLogo(), data.getFactoryPic(), data.getAdPic()};
        for (int i = 0; i < pictures.length; i++) {
            if (StringUtils.isNotEmpty(pictures[i])) {
                singles[i] = pictures[i];
                // singleViews() uses the same order as singles, so index i shows slot i.
                ImageLoaderManager.loadImage(mActivity, pictures[i], singleViews()[i]);
            }
        }
        String[] joined = {data.getCompanyPic(), data.getProductPic(), data.getEnterpriseAlbum()};
        for (int i = 0; i < joined.length; i++) {
            // Each list is stored comma-joined, and empty pieces are skipped. For example, "a,,b"
            // yields a and b.
            for (String url : StringUtils.isEmpty(joined[i]) ? new String[0] : joined[i].split(",")) {
                if (StringUtils.isNotEmpty(url)) lists.get(i).add(url);
            }
            adapters.get(i).notifyDataSetChanged();
        }
    }

    /** The views of the single pictures: logo, map, poster. */
    private ImageView[] singleViews() {
        return new ImageView[]{mIvHeadPortrait, mIvCompanyMap, mIvTopPoster};
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("企业资料")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The identities to choose from.
        HashMap<String, String> map = new HashMap<>();
        // Page 0 with a size of Integer.MAX_VALUE, so all identity types come back in one request.
        map.put("page", "0");
        map.put("size", "2147483647");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        // Only code "000" replaces the names. Any other code leaves the earlier
                        // list in place.
                        if ("000".equals(bean.getCode())) {
                            // Cleared first so that a repeated response does not duplicate the
                            // names.
                            identityList.clear();
                            for (UserType type : bean.getData().getContent()) {
                                identityList.add(type.getName());
                            }
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
        // The three add buttons map to request codes 4, 5 and 6, which are lists 0, 1 and 2.
        int[] adders = {R.id.id_tv_add_publicity_map, R.id.id_tv_add_product_diagram, R.id.id_tv_add_raw_material};
        for (int i = 0; i < adders.length; i++) {
            // A per-pass copy, so each click lambda captures its own code.
            int requestCode = 4 + i;
            findViewById(adders[i]).setOnClickListener(v -> pick(requestCode));
        }
    }

    /**
     * The identity dialog reads identityList when it is opened, so it may offer nothing before the
     * initData response arrives.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                pick(1);
                break;
            case R.id.id_iv_company_map:
                pick(2);
                break;
            case R.id.id_iv_top_poster:
                pick(3);
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                ListBottomDialog dialog = new ListBottomDialog(mActivity);
                dialog.setList(identityList);
                dialog.setCallback(position -> mTvIdentity.setText(identityList.get(position)));
                dialog.show();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // A city needs a province first, and a district needs a city, which only exists
                // after a province was chosen.
                if (StringUtils.isEmpty(mProvinceName)) ToastUtil.showShort(mActivity, "请先选择省份");
                else areaUntil.getCityDatasName(mProvinceName);
                break;
            case R.id.id_tv_district:
                if (StringUtils.isEmpty(mCityName)) ToastUtil.showShort(mActivity, "请先选择市区");
                else areaUntil.getDistrictDatasName(mProvinceName, mCityName);
                break;
            case R.id.id_btn_preservation:
                if (!NoDoubleClickUtils.isDoubleClick()) submit();
                break;
        }
    }

    /** Picks one picture for a single slot (1-3) or up to the free places of a list (4-6). */
    private void pick(int requestCode) {
        // A single slot always takes one picture and replaces what it held. For a list, 7 pictures
        // already present leave 2 free places; 9 shows the limit toast and opens no picker.
        int free = requestCode < 4 ? 1 : MAX_PICTURES - lists.get(requestCode - 4).size();
        if (free <= 0) {
            ToastUtil.showShort(mActivity, "最多添加" + MAX_PICTURES + "张图片");
            return;
        }
        permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Multi-select is on only when more than one place is free. The request code comes
                // back to onActivityResult to tell the target apart.
                MediaPickerManager.with(mActivity).multiSelect(free > 1).showImage(true).showVideo(false)
                        .maxSelectCount(free).start(requestCode);
            }

            @Override
            public void onPermissionDenied() {
                // When permission is refused, the user is sent to the app's permission settings.
                Permissions.gotoPermissionSettings(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and request codes outside 1-6 are ignored.
        if (resultCode != RESULT_OK || requestCode < 1 || requestCode > 6) {
            return;
        }
        List<String> paths = MediaPickerManager.getSelectedPaths(data);
        if (paths.isEmpty()) {
            return;
        }
        // Codes 1-3 replace a single slot with the first path; codes 4-6 append every path. For
        // example, code 5 adds to lists.get(1), the product pictures.
        if (requestCode < 4) {
            singles[requestCode - 1] = paths.get(0);
            ImageLoaderManager.loadImage(mActivity, new File(paths.get(0)), singleViews()[requestCode - 1]);
        } else {
            lists.get(requestCode - 4).addAll(paths);
            adapters.get(requestCode - 4).notifyDataSetChanged();
        }
    }

    private void submit() {
        // The checks run in this order, so the first empty field decides which toast shows and
        // nothing is uploaded.
        String[][] required = {
                {text(mEtCorporateName), "请输入公司名称"}, {text(mEtMemberName), "请输入姓名"},
                {text(mTvIdentity), "请选择身份"}, {mDistrictName, "请选择地区"}, {text(mEtMainBusiness), "请输入主营业务"}};
        for (String[] field : required) {
            if (StringUtils.isEmpty(field[0])) {
                ToastUtil.showShort(mActivity, field[1]);
                return;
            }
        }
        // The dialog stays up until an upload fails or the save request answers.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "提交中");
        uploadNext();
    }

    /** Uploads the first picture still local, then goes on; saves once every picture has its URL. */
    private void uploadNext() {
        // Takes the first entry not starting with "http", scanning singles before lists; empty
        // single slots are skipped. Each successful upload replaces that path, so the chain ends
        // once every entry starts with "http".
        String local = null;
        for (String s : singles) if (local == null && StringUtils.isNotEmpty(s) && !s.startsWith("http")) local = s;
        for (List<String> list : lists) for (String s : list) if (local == null && !s.startsWith("http")) local = s;
        if (local == null) {
            save();
            return;
        }
        // A final copy so the callback can compare entries against it.
        String path = local;
        SavePhotoUtils.savePhoto(new File(path), "/enterprise", bean -> {
            // Only code 1 counts as success. A failure stops the chain and leaves the remaining
            // paths local, so a later submit uploads only those.
            if (bean == null || bean.getCode() != 1) {
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "图片上传失败");
                return;
            }
            // The first https URL of the result replaces the local path.
            String url = bean.getUrl().getHttps().get(0);
            // Every entry equal to the path is replaced. A file picked into two places is
            // therefore uploaded once, and both places get the same URL.
            for (int i = 0; i < singles.length; i++) if (path.equals(singles[i])) singles[i] = url;
            for (List<String> list : lists) list.replaceAll(s -> path.equals(s) ? url : s);
            uploadNext();
        });
    }

    private void save() {
        // The district is built from the three names with "/" between them, the same form
        // showProfile splits.
        String district = StringUtils.appand(mProvinceName, "/", mCityName, "/", mDistrictName);
        HashMap<String, String> map = new HashMap<>();
        map.put("addCard", "true");
        map.put("name", text(mEtMemberName));
        map.put("companyName", text(mEtCorporateName));
        map.put("userType", text(mTvIdentity));
        map.put("district", district);
        map.put("mainBusiness", text(mEtMainBusiness));
        map.put("supplyInfo", text(mEtSupplyInformation));
        map.put("demandInfo", text(mEtDemandInformation));
        map.put("enterpriseIntroduction", text(mEtEnterpriseIntroduction));
        map.put("enterpriseAlbumIntroduce", text(mEtRawMaterial));
        map.put("productPicIntroduce", text(mEtProductPicIntroduce));
        // An empty single slot is sent as an empty string.
        map.put("factoryLogo", singles[0]);
        map.put("factoryPic", singles[1]);
        map.put("adPic", singles[2]);
        // Lists are sent comma-joined, the same form showProfile splits.
        map.put("companyPic", String.join(",", lists.get(0)));
        map.put("productPic", String.join(",", lists.get(1)));
        map.put("enterpriseAlbum", String.join(",", lists.get(2)));
        if (StringUtils.isNotEmpty(manufacturerClassificationId)) {
            map.put("manufacturerClassificationId", manufacturerClassificationId);
        }
        // The stored access token goes in the Authorization header.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        radishDialog.dismiss();
                        ToastUtil.showShort(mActivity, "提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed on every response, whatever its code.
                        radishDialog.dismiss();
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        // On "000" the saved name, identity and district are written to
                        // preferences with the values just sent, a LoginInBus(3) event is posted,
                        // and the screen closes. Any other code leaves the form open with the
                        // server's message shown.
                        if ("000".equals(bean.getCode())) {
                            SPUtils.put(mActivity, "name", map.get("name"));
                            SPUtils.put(mActivity, "userType", map.get("userType"));
                            SPUtils.put(mActivity, "district", district);
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        }
                    }
                });
    }

    /**
     * The text is trimmed, so a field holding only spaces counts as empty in submit.
     */
    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public void OnProvinceClickListener(String name, String id) {
        // A new province clears both the city and the district, in the fields and on screen, so no
        // lower choice from the old province survives.
        mProvinceName = name;
        mCityName = "";
        mDistrictName = "";
        mTvProvince.setText(name);
        mTvCity.setText("");
        mTvDistrict.setText("");
    }

    @Override
    public void OnCityClickListener(String name, String id) {
        // A new city clears the district for the same reason.
        mCityName = name;
        mDistrictName = "";
        mTvCity.setText(name);
        mTvDistrict.setText("");
    }

    @Override
    public void OnCountyClickListener(String name, String id) {
        mDistrictName = name;
        mTvDistrict.setText(name);
    }
}
