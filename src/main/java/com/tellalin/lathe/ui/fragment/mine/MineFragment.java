/*
 * Drives the personal-centre tab. When an access token is present it shows the logged-in panel,
 * fills in the user's details from the cached bean or from /user/userInfo/get, and queries two
 * membership endpoints. Without a token it shows only the login prompt. The two membership
 * callbacks each add their results to a field list and call setMemberProgress, which shows an open
 * plain membership first, then an open fuse membership, and otherwise the closed state. setInfo
 * runs from initData, from onResume and from a login event, and each of those calls first replaces
 * both lists with empty ones. Taps are routed to other screens, and event-bus messages handle
 * login refresh, logout cleanup, a user reload and the administrator entry's visibility.
 */
package com.tellalin.lathe.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.R;
import com.tellalin.lathe.bus.AdministratorsBus;
import com.tellalin.lathe.bus.LoginInBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.entity.member.FuseMyMemberBean;
import com.tellalin.lathe.entity.member.FuseMyMemberListBean;
import com.tellalin.lathe.entity.member.MyMemberBean;
import com.tellalin.lathe.entity.member.MyMemberListBean;
import com.tellalin.lathe.entity.user.UserDetailsBean;
import com.tellalin.lathe.push.MessageActivity;
import com.tellalin.lathe.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;
import com.tellalin.lathe.ui.activity.mine.AdministratorsActivity;
import com.tellalin.lathe.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.lathe.ui.activity.mine.MyCollectionActivity;
import com.tellalin.lathe.ui.activity.mine.MyDemandListActivity;
import com.tellalin.lathe.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.lathe.ui.activity.mine.MyOrderActivity1;
import com.tellalin.lathe.ui.activity.mine.MySupplyListActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.setup.SetActivity;
import com.tellalin.lathe.ui.activity.user.LoginActivity;
import com.tellalin.lathe.ui.activity.user.PersonalInfoActivity;
import com.tellalin.lathe.ui.activity.video.MyVideoActivity;
import com.tellalin.lathe.ui.activity.video.VideoCollectActivity;
import com.tellalin.lathe.utlis.CheckLoginDialog;
import com.tellalin.lathe.utlis.DateUtils;
import com.tellalin.lathe.utlis.PushFactory;
import com.tellalin.lathe.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * Plain memberships from /mine/getMemberList. Each caller replaces this with an empty list
     * before it calls setInfo, so responses from an earlier refresh are not counted again.
     */
    private List<MyMemberBean> myMemberBeanList = new ArrayList();
    @BindView(R.id.llOkLogin)
    LinearLayout llOkLogin;
    /**
     * Keeps the last parsed getMemberList response. Only that callback writes it, and Logout sets
     * it back to null.
     */
    private MyMemberListBean myMemberListBean;
    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv;
    @BindView(R.id.id_rl_mine_administrators)
    LinearLayout mRlMyAdministrators;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_usern_ame)
    TextView mTvUsernAme;
    /**
     * Membership panel shown when an open membership exists. It always swaps visibility with
     * id_rl_member, so only one of the two is visible after any membership update.
     */
    @BindView(R.id.id_rl_mine_introduction)
    View llVip;
    @BindView(R.id.tvNoLogin)
    TextView tvNoLogin;
    /**
     * "Open membership" entry shown instead of llVip when no membership is open.
     */
    @BindView(R.id.id_rl_member)
    View id_rl_member;
    @BindView(R.id.id_rl_mine_data)
    TextView id_rl_mine_data;

    /**
     * Fuse memberships from /mine/getMemberFuseList. The same reset rule applies here as for
     * myMemberBeanList.
     */
    private List<FuseMyMemberBean> fuseMyMemberBeanList = new ArrayList();

    @Override
    protected void initBundle() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine1;
    }

    @Override
    protected void initView() {
        new TitleBuilderView(getContentView()).setMiddleTitleText("个人中心");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Starts from empty lists so the first setInfo builds the membership state from fresh
        // responses only.
        this.myMemberBeanList = new ArrayList();
        this.fuseMyMemberBeanList = new ArrayList<>();
        setInfo();
    }

    private void setInfo() {
        // Login state is decided only by whether the access token is non-empty. No call here
        // checks whether the token is still valid.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            llOkLogin.setVisibility(View.VISIBLE);
            id_rl_mine_data.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.GONE);
            UserDetailsBean userDetailsBean = JGApplication.getUserTypeBean();
            // A cached user bean is shown immediately without a request. When nothing is cached,
            // getData fetches the details and caches them, so later calls to setInfo take the
            // cached branch.
            if (userDetailsBean != null) {
                setUserInformation(userDetailsBean.getData());
            } else {
                getData();
            }
            // Membership data is requested on every logged-in refresh, whether the user details
            // came from the cache or from the network.
            getMemberData();
        } else {
            id_rl_mine_data.setVisibility(View.GONE);
            llOkLogin.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends two independent GETs whose callbacks can arrive in either order. Each callback
     * recomputes the display from both lists, so the screen shows whatever has arrived so far. For
     * example, if the fuse response comes first with an open fuse plan, the fuse name is shown. If
     * the plain response then brings an open plain plan, that plan replaces it.
     */
    private void getMemberData() {
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                        // Only code "000" counts as success. Any other code leaves the list and
                        // the display as they were. A success with null data still calls
                        // setMemberProgress, which may then show the closed state.
                        if ("000".equals(myMemberListBean.getCode())) {
                            if (myMemberListBean.getData() != null) {
                                myMemberBeanList.addAll(myMemberListBean.getData());
                            }
                            setMemberProgress();
                        }
                    }
                });

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        FuseMyMemberListBean fuseMyMemberListBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                        // Same success rule as the plain-membership callback: only "000" updates
                        // the fuse list and the display.
                        if ("000".equals(fuseMyMemberListBean.getCode())) {
                            if (fuseMyMemberListBean.getData() != null) {
                                fuseMyMemberBeanList.addAll(fuseMyMemberListBean.getData());
                            }
                            setMemberProgress();
                        }
                    }
                });

    }

    /**
     * Keeps only entries whose openStatus is "1" and shows the first open plain membership ahead
     * of any fuse membership. For example, plain entries with statuses ["0","1"] and fuse entries
     * with ["1"] show the second plain entry. All statuses "0" shows the closed state.
     */
    private void setMemberProgress() {
        List<MyMemberBean> mMyMemberBeanstatus = new ArrayList();
        if (myMemberBeanList != null) {
            for (MyMemberBean myMemberBean : myMemberBeanList) {
                if ("1".equals(myMemberBean.getOpenStatus())) {
                    mMyMemberBeanstatus.add(myMemberBean);
                }
            }
        }
        List<FuseMyMemberBean> mFuseMyMemberBeanstatus = new ArrayList();
        if (fuseMyMemberBeanList != null) {
            for (FuseMyMemberBean mFuseMyMemberBean : fuseMyMemberBeanList) {
                if ("1".equals(mFuseMyMemberBean.getOpenStatus())) {
                    mFuseMyMemberBeanstatus.add(mFuseMyMemberBean);
                }
            }
        }

        // The first match is taken in list order, so the order the server returns decides which
        // open plan is shown.
        if (mMyMemberBeanstatus.size() > 0) {
            setOpenMemberProgress(mMyMemberBeanstatus.get(0));
        } else if (mFuseMyMemberBeanstatus.size() > 0) {
            setOpenMemberProgress(mFuseMyMemberBeanstatus.get(0));
        } else {
            setCloseMemberProgress();
        }
    }

    /**
     * Shows a plain membership. Its limitType picks the second line: "1" shows the expiry date
     * plus 到期, "2" shows the remaining count between 剩余 and 条. Any other value leaves mRemainingTv
     * with whatever text it held before.
     */
    private void setOpenMemberProgress(MyMemberBean memberBean) {
        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        this.mGradenameTv.setText(memberBean.getMemberTypeDesc());
        long expireTime = memberBean.getExpireTime();
        if ("1".equals(memberBean.getLimitType())) {
            // The long expireTime is formatted by DateUtils with a second-precision pattern before
            // 到期 is appended.
            String expireTimeStr = DateUtils.convertToString(expireTime, "yyyy-MM-dd HH:mm:ss");
            this.mRemainingTv.setText(StringUtils.appand(expireTimeStr, "到期"));
        } else if ("2".equals(memberBean.getLimitType())) {
            this.mRemainingTv.setText(StringUtils.appand("剩余", memberBean.getRemainTimes(), "条"));
        }
    }

    /**
     * Closed state: swaps the panels back and clears the remaining-time line, so no expiry or
     * count from an earlier open membership stays on screen.
     */
    private void setCloseMemberProgress() {
        llVip.setVisibility(View.GONE);
        id_rl_member.setVisibility(View.VISIBLE);
        this.mGradenameTv.setText("你当前未开通会员");
        this.mRemainingTv.setText("");
    }

    /**
     * Fuse memberships have no limit type here, so the expiry date is always the text shown.
     */
    private void setOpenMemberProgress(FuseMyMemberBean memberBean) {
        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        this.mGradenameTv.setText(memberBean.getMemberFuseName());
        String expireTimeStr = DateUtils.convertToString(memberBean.getExpireTime(), "yyyy-MM-dd HH:mm:ss");
        this.mRemainingTv.setText(StringUtils.appand(expireTimeStr, "到期"));
    }

    /**
     * POSTs for the current user's details. On code "000" it caches the whole response in
     * JGApplication before filling the views, so the next setInfo reads the cache. Failures and
     * other codes are only logged, and the header fields keep their old text.
     */
    private void getData() {
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean jsonForm = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(jsonForm.getCode())) {
                            UserDetailsBean.DataBean dataBean = jsonForm.getData();
                            JGApplication.setUserTypeBean(jsonForm);
                            setUserInformation(dataBean);
                        }
                    }
                });
    }

    /**
     * Company and phone fall back to 请完善资料 when empty, while the name is set as returned.
     * Administrator visibility is refreshed here, so it is updated whenever user details are
     * shown.
     */
    private void setUserInformation(UserDetailsBean.DataBean dataBean) {
        GlideUtils.loadCircularImg(this.mActivity, dataBean.getAvatarUrl(), this.mIvHeadPortrait);
        if (StringUtils.isNotEmpty(dataBean.getCompanyName())) {
            this.mTvCorporateName.setText(dataBean.getCompanyName());
        } else {
            this.mTvCorporateName.setText("请完善资料");
        }
        if (StringUtils.isNotEmpty(dataBean.getPhone())) {
            this.mTvContactInformation.setText(dataBean.getPhone());
        } else {
            this.mTvContactInformation.setText("请完善资料");
        }
        this.mTvUsernAme.setText(dataBean.getName());
        setAdministrators();
    }

    private void setAdministrators() {
        // Reads the "role" preference, which defaults to "" when absent.
        String role = SPUtils.get(JGApplication.context, "role", "");
        if ("2".equals(role)) {
            this.mRlMyAdministrators.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the entry's space in the layout, unlike GONE, so the surrounding
            // rows do not shift between roles.
            this.mRlMyAdministrators.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Most targets are guarded twice: a double-click filter first, then a login check that must
     * pass before navigating. The customer-service, cooperate, same-trade, login-prompt and
     * settings targets have no guard. The administrator entry is checked only for login.
     */
    @OnClick({R.id.id_rl_mine_collection, R.id.id_rl_mine_set_up, R.id.id_rl_member, R.id.id_rl_mine_introduction,
            R.id.id_iv_head_portrait, R.id.id_rl_mine_data, R.id.id_rl_mine_share, R.id.id_tv_member,
            R.id.id_rl_mine_administrators, R.id.id_ll_mine_news,
            R.id.ll_order, R.id.ll_video_collect, R.id.tvMyVideo, R.id.ll_discount, R.id.mllSpotGoods, R.id.mllMyPurchase,
            R.id.id_ll_KeFu, R.id.id_rl_my_cooperate, R.id.id_rl_my_the_same, R.id.tvNoLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMyVideo://我的视频
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MyVideoActivity.class));
                    }
                }
                break;
            case R.id.mllSpotGoods://供应
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MySupplyListActivity.class));
                    }
                }
                break;
            case R.id.mllMyPurchase://需求
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MyDemandListActivity.class));
                    }
                }
                break;
            case R.id.ll_order://我的订单
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MyOrderActivity1.class));
                    }
                }
                break;
            case R.id.ll_discount://折扣劵
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        // The "where" extra tells MyDiscountListActivity that it was opened from
                        // this screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("where", "MINE");
                        UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
                    }
                }
                break;
            case R.id.ll_video_collect://视频收藏
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, VideoCollectActivity.class));
                    }
                }
                break;
            case R.id.id_ll_KeFu:
                // All three contact entries open one activity and differ only in the "type" extra.
                startActivity(new Intent(mActivity, CustomerServiceActivity.class).putExtra("type", "CUSTOMER_SERVICE"));
                break;
            case R.id.id_rl_my_cooperate:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class).putExtra("type", "COOPERATE"));
                break;
            case R.id.id_rl_my_the_same:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class).putExtra("type", "THE_SAME"));
                break;
            case R.id.tvNoLogin:
                UiManager.startActivity(mActivity, LoginActivity.class);
                break;
            // The avatar tap does not navigate directly. It first loads the user's card and opens
            // the detail screen only if that request succeeds.
            case R.id.id_iv_head_portrait://获取自己的名片
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        getBusinessCardDetails();
                    }
                }
                break;
            case R.id.id_rl_mine_set_up:
                startActivity(new Intent(mActivity, SetActivity.class));
                break;
            case R.id.id_rl_mine_introduction://我的会员
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        // This case and id_rl_member both open OpenMemberActivity behind the same
                        // double-click and login guards.
                        startActivity(new Intent(JGApplication.context, OpenMemberActivity.class));
                    }
                }
                break;
            case R.id.id_tv_member:
            case R.id.id_rl_member:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, OpenMemberActivity.class));
                    }
                }
                break;
            case R.id.id_rl_mine_data://个人资料
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, PersonalInfoActivity.class));
                    }
                }
                break;
            case R.id.id_rl_mine_collection://我的收藏
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MyCollectionActivity.class));
                    }
                }
                break;
            case R.id.id_rl_mine_administrators://我的管理员
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;
            case R.id.id_rl_mine_share://分享
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        UiManager.startActivity(mActivity, ShareActivity.class);
                    }
                }
                break;
            case R.id.id_ll_mine_news://消息
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        startActivity(new Intent(mActivity, MessageActivity.class));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the stored userId, which is "" if none is saved, to /card/getDetail. Only on code
     * "000" does it open BusinessCardDetailsActivity, passing the same userId and the parsed bean
     * as a Serializable extra. Failures are logged and leave the user on this screen.
     */
    private void getBusinessCardDetails() {
        HashMap params = new HashMap();
        params.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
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
                        CardDetailBean jsonForm = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(jsonForm.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", SPUtils.get(JGApplication.context, "userId", ""));
                            bundle.putSerializable("cardDetailBean", jsonForm);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Resets membership display, clears all SharedPreferences values (including role and userId),
     * unbinds the push account, restores the default avatar and cancels notifications. The grade
     * text set by setCloseMemberProgress is then blanked. Dropping the cached user bean makes the
     * next logged-in setInfo call getData again instead of showing stale details.
     */
    public void Logout() {
        setCloseMemberProgress();
        SPUtils.clear(mActivity);
        PushFactory.unbindAccount();
        mIvHeadPortrait.setImageResource(R.mipmap.icon_default_head);
        cancelNotification();
        mGradenameTv.setText("");
        mRemainingTv.setText("");
        myMemberListBean = null;
        JGApplication.setUserTypeBean(null);
    }

    public void cancelNotification() {
        // cancelAll removes every notification this app has posted.
        NotificationManager notificationManager = (NotificationManager) mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Runs on the main thread so the view updates are safe. Code 1 resets both lists and rebuilds
     * the whole screen. Code 2 logs out. Code 3 reloads only the user details, leaving membership
     * unchanged. Other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus msg) {
        switch (msg.getLogin()) {
            case 1:
                myMemberBeanList = new ArrayList();
                fuseMyMemberBeanList = new ArrayList<>();
                setInfo();
                break;
            case 2:
                Logout();
                break;
            case 3:
                getData();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus msg) {
        // Updates only while the fragment is visible. Otherwise, the next onResume refreshes the
        // entry through setInfo if the user is logged in.
        if (this.isVisible()) {
            setAdministrators();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the tab refetches everything. The lists are reset first so the membership
        // responses start again from empty lists.
        myMemberBeanList = new ArrayList();
        fuseMyMemberBeanList = new ArrayList<>();
        setInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, so no handler touches views that
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
