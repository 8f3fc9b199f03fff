/*
 * Shows one supply-or-purchase posting, identified by the "supplyId" intent extra, and lets its
 * owner edit, delete, shield or re-enable it. loadData fetches the detail into the shared entity
 * and status fields, and each action either reads those fields or ends by calling loadData again
 * so the header icon and text stay in step with the server. The title bar's more button opens a
 * popup built once in initTitle, offering share, customer-service call, favourite toggling and
 * report. The seller's phone number stays hidden until getShelterContact succeeds, and an EventBus
 * refresh event reloads the whole screen.
 */
package com.tellalin.lathe.ui.activity.supply;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.BaseBean;
import com.tellalin.lathe.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.utlis.CallPhoneUtils;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.utlis.SetViewPermissionDialogUtils;
import com.tellalin.lathe.view.TitleBuilderView;
import com.tellalin.lathe.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles title-bar taps itself through onClick, while the ButterKnife-bound body views go through
 * onViewClicked.
 */
public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;

    private TitleBuilderView mTitleView;
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupply;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_detail_content)
    TextView mDtailContent;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_detail_num)
    TextView mTvDetailNum;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_grade)
    TextView mTvGrade;
    @BindView(R.id.id_ll_detail_bottom_supply_demand)
    LinearLayout mLlDetailBottomSupplyDemand;
    /**
     * Holds the banner's URL list as split from the comma-joined pictures string;
     * setOnItemClickListener casts each element back to String when it builds the preview list.
     */
    private Object[] split;

    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Replaced in initView by the intent extra, which is null if the extra is absent; used as the
     * id for loading, favouriting, reporting, enabling and disabling.
     */
    String supplyId = "";
    /**
     * Created once by setMorePopupWindow; more() relies on it being non-null, so initTitle must
     * run before any title tap.
     */
    private PopupWindow popupWindow;
    private View viewMore;
    /**
     * Copy of entity.getStatus() from the last successful load; it stays 0 until then, so
     * showDialog offers start-up before any data arrives.
     */
    private int status;
    /**
     * Null until the first successful detail response; later actions write into it as well (the
     * favourite flag and the revealed phone number).
     */
    private SupplyDemandDetailsBean.DataBean entity;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details_administration;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Returns true, opting this screen into event-bus delivery, which onEvent depends on.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must come before loadData, which sends this id as the "supplyId" query parameter.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    /**
     * Fetches the detail with a GET and, only on response code "000", refreshes entity, status,
     * the status icon, the banner and every text field; other codes and transport errors are only
     * logged, leaving the screen as it was.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The Authorization header is added only when a token exists, so the detail can still be
        // requested without login; the other requests in this class always send it.
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                SupplyDemandDetailsBean bean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    entity = bean.getData();
                    status = entity.getStatus();
                    // Status 1 gets the start-up icon and any other value gets the shield icon;
                    // showDialog uses the same split to choose between shield() and startUp().
                    if (status == 1) {
                        mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                    } else {
                        mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                    }
                    String pictures = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    // Hidden first so that a reload with no media leaves the banner hidden;
                    // setBannerAdapter shows it again only when there is at least one entry.
                    mBannerViewSupply.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        // the video is shown as the first banner item
                        pictures = videoUrl + "," + pictures;
                        JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                    }
                    if (StringUtils.isNotEmpty(pictures)) {
                        split = pictures.split(",");
                        setBannerAdapter();
                    }
                    // Every load, including reloads after enable or disable, puts the contact
                    // block back behind the reveal image, so the number must be fetched again
                    // through getShelterContact.
                    mIvShelterContact.setVisibility(View.VISIBLE);
                    mLlContact.setVisibility(View.GONE);
                    setSupplyDemandDetails();
                }
            }
        });
    }

    /**
     * Fills the text fields from entity and decides whether the owner's bottom bar is shown;
     * called only from a successful loadData.
     */
    private void setSupplyDemandDetails() {
        // Only supplyType "2" counts as a supply posting; every other value, null included, gets
        // the purchase labels.
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvAddress.setText("发货地址：" + entity.getDistrict());
            mTitleView.setMiddleTitleText("供应详情");
        } else {
            mTitleView.setMiddleTitleText("求购详情");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("采购地址：" + entity.getDistrict());
        }
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mDtailContent.setText("供应详情：" + entity.getRemark());
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        if (StringUtils.isEmpty(entity.getCount())) {
            mTvDetailNum.setText("数量：");
        } else {
            // Count and unit are joined with no space, so count "50" and unit "kg" display as
            // "数量：50kg"; an empty count shows the bare label and drops the unit.
            mTvDetailNum.setText("数量：" + entity.getCount() + entity.getUnit());
        }
        if (StringUtils.isEmpty(entity.getCategoryDesc())) {
            mTvClassification.setText("分类:");
        } else {
            mTvClassification.setText("分类:" + entity.getCategoryDesc());
        }
        if (StringUtils.isEmpty(entity.getGrade())) {
            mTvGrade.setText("等级:");
        } else {
            mTvGrade.setText("等级:" + entity.getGrade());
        }
        // The edit and delete bar appears only when the posting's userId equals the userId saved
        // in SPUtils; with nothing saved the stored value is "", which does not match a real user
        // id.
        String userId = SPUtils.get(mActivity, "userId", "").toString();
        if (entity.getUserId().equals(userId)) {
            mLlDetailBottomSupplyDemand.setVisibility(View.VISIBLE);
        } else {
            mLlDetailBottomSupplyDemand.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter from split on every successful load and starts auto-scrolling; any
     * exception here is printed and swallowed, which leaves the banner hidden.
     */
    private void setBannerAdapter() {
        try {
            if (split.length > 0) {
                BannerAdapter adapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupply.setScrollDuration(3000);
                mBannerViewSupply.setAdapter(adapter);
                mBannerViewSupply.setOnItemClickListener((view, position) -> setOnItemClickListener(position));
                mBannerViewSupply.start();
                mBannerViewSupply.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ImagePreActivity with the whole list and the tapped index, so with the video first,
     * tapping index 1 previews the first picture.
     */
    private void setOnItemClickListener(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> adapterList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            adapterList.add((String) split[i]);
        }
        bundle.putStringArrayList("imageList", adapterList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initTitle() {
        // Right image 1 opens the more popup and right image 2 opens the shield or start-up
        // dialog; the image set here is replaced by loadData once the status is known.
        mTitleView = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes1(R.mipmap.icon_more).setRightImageRes2(R.mipmap.icon_already_start_up)
                .setRightImage1Listener(this).setLeftTextOrImageListener(this).setRightImage2Listener(this);
        setMorePopupWindow();
    }


    /**
     * Builds the popup once, sized to a fifth of the screen width and a sixth of its height, and
     * attaches a slide-down animation. On a 1080x1920 display the popup is 216x320 and the view
     * slides from y -320 to 0 over 500 ms.
     */
    private void setMorePopupWindow() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int popupHeight = display.getHeight() / 6;
        Animation animation = new TranslateAnimation(0, 0, -popupHeight, 0);
        animation.setDuration(500);
        // The null check keeps a single popup and layout across calls, but the animation and the
        // four click listeners below are attached again on every call.
        if (popupWindow == null) {
            viewMore = LayoutInflater.from(mActivity).inflate(R.layout.layout_more, null);
            popupWindow = new PopupWindow(viewMore, screenWidth / 5, popupHeight);
            // The transparent background together with outside-touchable and focusable lets a tap
            // outside close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            viewMore.setFocusableInTouchMode(true);
        }
        viewMore.setAnimation(animation);
        viewMore.startAnimation(animation);
        (viewMore.findViewById(R.id.id_tv_more_share)).setOnClickListener(//分享
                view -> {
                    share();
                    popupWindow.dismiss();
                });
        (viewMore.findViewById(R.id.id_tv_customer_service)).setOnClickListener(//在线客服
                view -> {
                    CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                    popupWindow.dismiss();
                });
        (viewMore.findViewById(R.id.id_tv_more_collection)).setOnClickListener(//收藏
                view -> {
                    // Favouriting needs the loaded entity, since its isCollect flag picks the
                    // endpoint; before the first load the tap does nothing and the popup stays
                    // open.
                    if (entity == null) {
                        return;
                    }
                    // Already favourited goes through the confirm dialog in cancelCollection,
                    // otherwise collection(false) adds the favourite straight away.
                    if (entity.isCollect()) {
                        cancelCollection();
                    } else {
                        collection(false);
                    }
                    popupWindow.dismiss();
                });
        (viewMore.findViewById(R.id.id_tv_more_report)).setOnClickListener(//举报
                view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("supplyId", supplyId);
                    UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
                    popupWindow.dismiss();
                });
    }

    /**
     * Requires loaded data and a logged-in user; CheckLoginDialog decides the login state and
     * returns false when the user is not logged in.
     */
    private void share() {
        if (entity == null) {
            return;
        }
        boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
        if (!isLogin) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        // Same "2" test as setSupplyDemandDetails, but the non-supply prefix here is 【求购】 and not
        // the 【采购】 used in the detail title.
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // Sets the static detailsId and moduleType on WXCallBack before ShareActivity starts, so
        // they already hold this posting's values when the share screen runs.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * Confirm step before un-favouriting; only the yes button sends the cancel request.
     */
    private void cancelCollection() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您已收藏，是否取消！");
        dialog.setYesTxt("取消收藏");
        dialog.setCureTxt("关闭");
        dialog.setOnSureButtonClickListener(dialog1 -> {
            collection(true);
            dialog1.dismiss();
        });
        dialog.setOnCureButtonClickListener(dialog12 -> dialog12.dismiss());
        dialog.show();
    }

    /**
     * A true argument calls the cancel endpoint and false calls the add endpoint. On code "000"
     * the local isCollect flag is flipped instead of reloading, so the next popup tap picks the
     * opposite endpoint.
     */
    private void collection(boolean isCollection) {
        String url = "";
        if (isCollection) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url).addHeader("Authorization",
                "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    entity.setCollect(!entity.isCollect());
                }
            }
        });
    }

    /**
     * Each case checks NoDoubleClickUtils first, so rapid repeat taps on these views are dropped
     * before any work starts.
     */
    @OnClick({R.id.id_iv_shelter_contact, R.id.id_ll_supply_demand_edit, R.id.id_ll_supply_demand_close, R.id.id_tv_phone})
    public void onViewClicked(View views) {
        LogUtils.i("onViewClicked");
        switch (views.getId()) {
            case R.id.id_iv_shelter_contact:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The reveal request needs entity's id, so taps before the detail has loaded are
                // ignored.
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_supply_demand_edit://编辑
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Editing needs a login; SupplyDemandModificationActivity receives the whole
                // entity as a Serializable.
                boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!isLogin) {
                    return;
                }
                supplyDemandEdit();
                break;
            case R.id.id_ll_supply_demand_close://关闭
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条供求信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                // The dialog is dismissed before the delete request goes out, so the screen gives
                // no sign that the request is still running.
                dialog.setOnSureButtonClickListener(dialog1 -> {
                    dialog1.dismiss();
                    supplyDemandClose();
                });
                dialog.setOnCureButtonClickListener(dialog12 -> dialog12.dismiss());
                dialog.show();
                break;
            case R.id.id_tv_phone:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Dials entity's current phone value, which after a successful getShelterContact
                // is the revealed number.
                CallPhoneUtils.DIALPhone(mActivity,entity.getUserPhone());
                break;
        }
    }

    /**
     * Deletes by entity's server id, not by the intent's supplyId. On success the activity
     * finishes and then posts SupplyDemandRefreshBus, the same event onEvent handles with a
     * reload.
     */
    private void supplyDemandClose() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", entity.getId() + "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        UiManager.startActivity(mActivity, SupplyDemandModificationActivity.class, bundle);
    }

    /**
     * Asks the server for the seller's phone on behalf of the saved userId. On code "000" it shows
     * the number, stores it in entity and swaps the reveal image for the contact block; any other
     * code is passed with entity to SetViewPermissionDialogUtils.
     */
    private void getShelterContact() {
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("supplyId", entity.getId());
        String userId = SPUtils.get(JGApplication.context, "userId", "").toString();
        getParams.put("userId", userId);
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.params(getParams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    mTvContactInformation.setText("联系电话：" + baseBean.getData());
                    entity.setUserPhone(baseBean.getData());
                    mLlContact.setVisibility(View.VISIBLE);
                    mIvShelterContact.setVisibility(View.GONE);
                } else {
                    new SetViewPermissionDialogUtils(mActivity).setSupplyDemandDetailsContactInformation(entity, baseBean);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Title-bar ids: back finishes behind a double-click guard, right image 1 toggles the popup
     * and right image 2 opens the status dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.title_right_imageview1:
                more(v);
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;
        }
    }


    /**
     * Acts as a toggle: a tap while the popup is open closes it, otherwise it drops below the
     * tapped icon with a 1-pixel vertical offset.
     */
    private void more(View view) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view, 0, 1);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Text and action come from status, which is read again inside the yes handler, so a reload
     * finishing while the dialog is open changes what the tap does.
     */
    private void showDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条供求，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条供求，是否继续");
            dialog.setYesTxt("启动");
        }
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(dialog1 -> {
            dialog1.dismiss();
            LogUtils.i("status=" + status);
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        dialog.setOnCureButtonClickListener(dialog12 -> dialog12.dismiss());
        dialog.show();
    }

    /**
     * Enables the posting by the intent's supplyId and, on code "000", reloads so that status and
     * the title icon flip; failures are only logged.
     */
    private void startUp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    loadData();
                }
            }
        });
    }

    /**
     * Counterpart of startUp against the disable endpoint, with the same reload on success.
     */
    private void shield() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    loadData();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so loadData and the view updates it triggers stay on the UI
     * thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus event) {
        loadData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
