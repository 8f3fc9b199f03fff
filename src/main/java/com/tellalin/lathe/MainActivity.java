/*
 * Hosts a five-page ViewPager behind a hand-built bottom tab bar, and keeps navigation locked
 * behind a protocol consent dialog until the user accepts. At startup it sends several HTTP
 * requests. Their results are either cached in JGApplication or shown as one-off dialogs, and most
 * of them need a login token. The pages are built only after the system config request succeeds.
 * Tab clicks, swipes and EventBus switch events all pass through radioGroupShow, which restyles
 * the tab bar or blocks the change. EventBus subscribers also handle login state, the unread badge
 * and a gift dialog.
 */
package com.tellalin.lathe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.lathe.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.lathe.base.MyBaseActivity;
import com.tellalin.lathe.bus.AdministratorsBus;
import com.tellalin.lathe.bus.GiveMembersEvent;
import com.tellalin.lathe.bus.LoginInBus;
import com.tellalin.lathe.bus.MinaSwitchFragmentBus;
import com.tellalin.lathe.config.InterfaceUrl;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.ConfigSystem;
import com.tellalin.lathe.entity.MemberShowBean;
import com.tellalin.lathe.entity.OrderNoViewBean;
import com.tellalin.lathe.entity.member.FuseMyMemberBean;
import com.tellalin.lathe.entity.member.FuseMyMemberListBean;
import com.tellalin.lathe.entity.mine.DiscountBean;
import com.tellalin.lathe.entity.mine.DiscountListBean;
import com.tellalin.lathe.entity.user.UserDetailsBean;
import com.tellalin.lathe.ui.activity.other.MyWebActivity;
import com.tellalin.lathe.ui.fragment.mine.CircleFragment;
import com.tellalin.lathe.ui.fragment.mine.DemandListFragment;
import com.tellalin.lathe.ui.fragment.mine.MineFragment;
import com.tellalin.lathe.ui.fragment.mine.NewHomePageFragment;
import com.tellalin.lathe.ui.fragment.mine.SupplyDemandFragment;
import com.tellalin.lathe.utlis.SharedPreferencesHelper;
import com.tellalin.lathe.utlis.ThreadUtil;
import com.tellalin.lathe.utlis.UpdateManagerUtils;
import com.tellalin.lathe.view.dialog.GetDiscountDialog;
import com.tellalin.lathe.view.dialog.GiveVipDialog;
import com.tellalin.lathe.view.dialog.MyDialog;
import com.tellalin.lathe.view.dialog.TrialMemberDialog;
import com.tellalin.lathe.view.dialog.TrialMemberDialog1;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    @BindView(R.id.id_vp_fragment)
    ViewPager mVpFragment;
    @BindView(R.id.unread_address_number)
    TextView mUnreadAddressNumber;
    @BindView(R.id.id_tv_circle)
    TextView mTvCircle;
    @BindView(R.id.id_iv_information)
    ImageView mIvInformation;
    @BindView(R.id.id_tv_information)
    TextView mTvInformation;
    @BindView(R.id.id_iv_mine)
    ImageView mIvMine;
    @BindView(R.id.id_tv_mine)
    TextView mTvMine;
    @BindView(R.id.id_iv_home_page)
    ImageView mIvHomePage;
    @BindView(R.id.id_iv_supply_demand)
    ImageView mIvSupplyDemand;
    @BindView(R.id.id_tv_supply_demand)
    TextView mTvSupplyDemand;
    @BindView(R.id.id_iv_circle)
    ImageView mIvCircle;
    @BindView(R.id.main_view)
    RelativeLayout mainView;


    //适配器
    TabFragmentPagerAdapter tabFragmentPagerAdapter;
    //fragment集合
    ArrayList<Fragment> fragmentArrayList;

    /**
     * Consent dialog built by tipsDialog at the start of initView. showTipsDialog dereferences it,
     * so it must exist before any tab change runs.
     */
    MyDialog myDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        tipsDialog();
        // Consent gates SDK init and the update check. If consent was already stored they run
        // here; otherwise they wait for the accept button wired in tipsDialog.
        if (SharedPreferencesHelper.isProtocolAccepted()){
            JGApplication.getInstance().init();
            //检查更新
            new UpdateManagerUtils(mActivity, 0).Update();
        }
        // Requests that need a login token run only when one is cached. setInfo refreshes the user
        // details held by JGApplication.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            setInfo();
        }
        // Member display config is fetched with no Authorization header, whether or not the user
        // is logged in.
        loadData();
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            getDiscountInfo();
            getIsOrderNotViewed();
        }
        // Runs logged in or out; getMemberData adds the Authorization header only when a token
        // exists.
        getMemberData();
    }

    private void loadData() {
        String url = InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow");
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员配置"+e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员配置"+response);
                        MemberShowBean bean=JSON.parseObject(response,MemberShowBean.class);
                        // The bean is cached only for code "000". Any other code, or a failed
                        // request, leaves the earlier value in JGApplication as it was and is only
                        // logged.
                        if ("000".equals(bean.getCode())){
                            JGApplication.setMemberShowBean(bean);
                        }
                    }
                });
    }

    private void getDiscountInfo() {
        // The header value is the literal "bearer" joined straight to the token with no space
        // between them. The other authorized calls here build it the same way.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("获取未查看的优惠券"+e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("获取未查看的优惠券"+response);
                        DiscountListBean discountListBean=JSON.parseObject(response,DiscountListBean.class);
                        if ("000".equals(discountListBean.getCode())){
                            List<DiscountBean> listBeans=discountListBean.getData().getContent();
                            // A null or empty list shows nothing. For example, two unseen coupons
                            // open one GetDiscountDialog holding both.
                            if (listBeans!=null&&listBeans.size()!=0){
                                new GetDiscountDialog(MainActivity.this,listBeans).show();
                            }
                        }
                    }
                });
    }

    private void getIsOrderNotViewed(){
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getIsOrderNotViewed"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("后台开通未读订单"+e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("后台开通未读订单"+response);
                OrderNoViewBean orderNoViewBean=JSON.parseObject(response, OrderNoViewBean.class);
                // A true data flag opens the trial-member dialog; false does nothing.
                if (orderNoViewBean.isData()){
                    setNotViewDialog();
                }
            }});
    }

    private void setNotViewDialog(){
        TrialMemberDialog1 trialMemberDialog = new TrialMemberDialog1(mActivity);
        trialMemberDialog.show();
        // Records under the "isOrderNotView" key that this dialog has been shown.
        SPUtils.put(mActivity,"isOrderNotView",true);
    }

    @Override
    protected void initData() {
        // The home page reads the system config as it builds its views, so the pages are set up
        // once the config has arrived.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.CONFIG_SYSTEM_GET)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("系统配置" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                ConfigSystem bean = JSON.parseObject(response, ConfigSystem.class);
                // Only a "000" code stores the config and builds the pages. On an error or any
                // other code the pager is left with no adapter.
                if ("000".equals(bean.getCode())) {
                    JGApplication.setConfigSystem(bean);
                    setPages();
                }
            }
        });
    }

    private void setPages() {
        // List order fixes the page indices: 0 circle, 1 supply, 2 home, 3 demand, 4 mine.
        // radioGroupShow, onKeyDown, onViewClicked and the MinaSwitchFragmentBus handler all rely
        // on these numbers.
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new CircleFragment());//圈子
        fragmentArrayList.add(new SupplyDemandFragment());//供需
        fragmentArrayList.add(new NewHomePageFragment());//首页
        fragmentArrayList.add(new DemandListFragment());//需求
        fragmentArrayList.add(new MineFragment());//我的
        //获取管理器
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        //加载适配器
        mVpFragment.setAdapter(tabFragmentPagerAdapter);
        // The tab bar is set for home directly rather than waiting for the page listener, and then
        // the pager opens on the middle page.
        radioGroupShow(2);
        mVpFragment.setCurrentItem(2);
    }

    @Override
    protected void initListener() {

        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tab bar through here. Clicks and bus events that call
                // setCurrentItem also land here whenever the page actually changes.
                radioGroupShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets all tabs, then highlights the tab at position. While the protocol flag is false, it
     * shows the dialog and pushes the pager back to home instead. The resulting onPageSelected(2)
     * re-enters here and returns early.
     */
    private void radioGroupShow(int position) {
        LogUtils.i("TAG=" + position);
        // Example: position 4 while consent is missing. The dialog shows and the pager jumps to 2.
        // onPageSelected(2) calls back in and shows the dialog only if it is not already showing.
        // Both passes return without restyling.
        if (showTipsDialog()){
            if (position!=2)mVpFragment.setCurrentItem(2);
            return;
        }
        // Every tab is reset to its off state first, so only the tab picked below ends up
        // highlighted.
        changingState();
        switch (position) {
            case 0:
                mIvCircle.setImageResource(R.mipmap.icon_true_circle);
                mTvCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mIvInformation.setImageResource(R.mipmap.icon_true_supply);
                mTvInformation.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            // The home tab changes only its icon; it has no label to recolor.
            case 2:
                mIvHomePage.setImageResource(R.mipmap.icon_true_home_page);
                break;
            case 3:
                mIvSupplyDemand.setImageResource(R.mipmap.icon_true_demand);
                mTvSupplyDemand.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                mIvMine.setImageResource(R.mipmap.icon_true_mine);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Opening the mine tab hides the unread badge; a later setUnReadMsg with a
                // positive count shows it again.
                if(mUnreadAddressNumber!=null)
                    mUnreadAddressNumber.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 底部状态初始化
     */
    private void changingState() {
        mIvCircle.setImageResource(R.mipmap.icon_false_circle);
        mIvInformation.setImageResource(R.mipmap.icon_false_supply);
        mIvHomePage.setImageResource(R.mipmap.icon_true_home_page);
        mIvSupplyDemand.setImageResource(R.mipmap.icon_false_demand);
        mIvMine.setImageResource(R.mipmap.icon_false_mine);

        mTvCircle.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvInformation.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvSupplyDemand.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
        mTvMine.setTextColor(getResources().getColor(R.color.gray_8a8a8a));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from any page other than home jumps to home without animation and skips super,
            // so the activity stays open. Only back on the home page reaches super.onKeyDown.
            if (mVpFragment.getCurrentItem()!=2) {
                mVpFragment.setCurrentItem(2, false);
                return false;
            }
            System.gc();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void circleStatistics() {
        String token = JGApplication.getAccess_token();
        // Click count for the circle tab. The response is only logged, and nothing else reads it.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/circleStatistics"))
                .addHeader("Authorization", "bearer" + token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("圈子点击统计" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子点击统计" + response);
            }
        });
    }

    /**
     * View ids map to pages as follows: circle 0, offer 1, home 2, supply_demand 3, mine 4.
     */
    @OnClick({R.id.id_ll_circle, R.id.id_ll_supply_demand, R.id.id_ll_home_page, R.id.id_ll_offer, R.id.id_ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_circle:
                LogUtils.i("id_ll_home_page");
                // radioGroupShow runs here and again through onPageSelected when setCurrentItem
                // changes the page. While consent is missing, that second pass sends the pager
                // back to home.
                radioGroupShow(0);
                mVpFragment.setCurrentItem(0);
                circleStatistics();
                break;
            case R.id.id_ll_supply_demand:
                LogUtils.i("id_ll_seek");
                radioGroupShow(3);
                mVpFragment.setCurrentItem(3);
                break;
            case R.id.id_ll_offer:
                LogUtils.i("id_ll_offer");
                radioGroupShow(1);
                mVpFragment.setCurrentItem(1);
                // The offer and mine tabs also post an AdministratorsBus for any subscriber.
                EventBus.getDefault().post(new AdministratorsBus());

                break;
            case R.id.id_ll_mine:
                LogUtils.i("id_ll_mine");
                radioGroupShow(4);
                mVpFragment.setCurrentItem(4);
                EventBus.getDefault().post(new AdministratorsBus());
                break;
            case R.id.id_ll_home_page:
                radioGroupShow(2);
                mVpFragment.setCurrentItem(2);
                break;

        }
    }

    /**
     * Returns true, and shows the dialog if it is not already visible, while no consent is stored;
     * callers then block navigation. Returns false once consent has been saved.
     */
    public boolean showTipsDialog(){
        if (!SharedPreferencesHelper.isProtocolAccepted()) {
            if (!myDialog.isShowing()) myDialog.show();
            return true;
        }
        return false;
    }
    /**
     * EventBus订阅方法,在主线程中处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUnReadMsg(int unreadCount) {
        //刷新界面
        ThreadUtil.runInUiThread(() -> {
            // A positive count shows the badge, and zero or a negative count hides it; for
            // example, 3 shows it and 0 hides it. Nothing happens if the badge view is null.
            if (mUnreadAddressNumber != null) {
                if (unreadCount > 0) {
                    mUnreadAddressNumber.setVisibility(View.VISIBLE);
                } else {
                    mUnreadAddressNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getMemberData() {
        GetBuilder getBuilder=OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
            // Without a token the request goes out with no Authorization header.
            if(StringUtils.isNotEmpty(JGApplication.getAccess_token()))
                getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
                getBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FuseMyMemberListBean fuseMyMemberListBean=JSON.parseObject(response, FuseMyMemberListBean.class);
                        if ("000".equals(fuseMyMemberListBean.getCode())){
                            for (FuseMyMemberBean fuseMyMemberBean:fuseMyMemberListBean.getData()){
                                // Each item named "体验会员" is checked against the stored
                                // "isTrialMember" flag. setTrialMemberDialog stores that flag as
                                // soon as it shows the dialog.
                                if ("体验会员".equals(fuseMyMemberBean.getMemberFuseName())&&!SPUtils.get(mActivity,"isTrialMember",false))setTrialMemberDialog(fuseMyMemberBean);
                            }
                        }
                    }
                });
    }

    private void setTrialMemberDialog(FuseMyMemberBean bean){
        TrialMemberDialog trialMemberDialog = new TrialMemberDialog(mActivity, bean);
        trialMemberDialog.show();
        // Storing the flag makes later responses skip the trial dialog.
        SPUtils.put(mActivity,"isTrialMember",true);
    }

      @Subscribe(threadMode = ThreadMode.MAIN)
      public void Event(LoginInBus loginInBus) {
          // A value of 1 (login) fetches user details, 2 (logout) clears the cached user, and any
          // other value is ignored.
          switch (loginInBus.getLogin()) {
              case 1://登录
                  setInfo();
                  break;
              case 2://退登
                  JGApplication.setUserTypeBean(null);
                  break;
          }

      }
    private void setInfo() {
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                UserDetailsBean detailsBean = JSON.parseObject(response, UserDetailsBean.class);
                if ("000".equals(detailsBean.getCode())) {
                    JGApplication.setUserTypeBean(detailsBean);
                }

            }
        });
    }
    /**
     * EventBus订阅方法,在主线程中处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus busEntity) {
        // Types 3, 4 and 5 switch to pages 1, 3 and 0; other types are ignored. Type 5 also sends
        // the circle click count. The tab bar updates through onPageSelected.
        switch (busEntity.getType()) {
            case 3:
                mVpFragment.setCurrentItem(1);
                break;
            case 4:
                mVpFragment.setCurrentItem(3);
                break;
            case 5:
                mVpFragment.setCurrentItem(0);
                circleStatistics();
                break;
        }
    }
  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiveMembersEvent event){
      // The gift dialog is shown only while the show flag is true; otherwise the event is dropped.
      if (show) {
          GiveVipDialog giveVipDialog = new GiveVipDialog(this);
          giveVipDialog.show();
      }
  }


    @Override
    protected boolean registerEventBus() {
        // Returning true has the base class register this activity with EventBus, which the
        // @Subscribe methods depend on.
        return true;
    }

    private void tipsDialog(){
        // Inflated without a parent; MyDialog wraps the view using DialogTheme.
        View inflate= getLayoutInflater().inflate(R.layout.dialog_show_protocol,null);
        myDialog = new MyDialog(this, 0, 0,
                inflate, R.style.DialogTheme);
        TextView tvMsg = inflate.findViewById(R.id.tvMsg);
        TextView neg = inflate.findViewById(R.id.btn_neg);
        TextView pos = inflate.findViewById(R.id.btn_pos);
        TextView exit = inflate.findViewById(R.id.btn_exit);
        // Accept stores consent, then runs the same SDK init and update check that initView runs
        // when consent already exists.
        pos.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolAccepted(true);
            myDialog.dismiss();
            if (SharedPreferencesHelper.isProtocolAccepted()) {
                JGApplication.getInstance().init();
                //检查更新
                new UpdateManagerUtils(mActivity, 0).Update();
            }

        });

        // Exit stores refusal and closes the activity.
        exit.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolAccepted(false);
            myDialog.dismiss();
            finish();
        });

        // Decline stores refusal and only dismisses the dialog. The next tab change reopens it
        // through showTipsDialog.
        neg.setOnClickListener(v -> {
            SharedPreferencesHelper.saveProtocolAccepted(false);
            myDialog.dismiss();
        });

        String text ="4、你可通过阅读完整版《用户服务协议》和《隐私政策》了解全部的条款内容。";
        SpannableStringBuilder builder=new SpannableStringBuilder(text);
        // 设置部分文字点击事件
        ClickableSpan clickableSpan = new TextAgreementClick(mActivity);
        // Offsets are char indices into text. 11–19 covers 《用户服务协议》 with its brackets (index 11 《
        // through 18 》), and 20–26 covers 《隐私政策》 (index 20 《 through 25 》). Any edit to the
        // sentence means recomputing them.
        builder.setSpan(clickableSpan, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span=new TextPrivacyClick(this);
        builder.setSpan(span,20,26,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tap flash.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setHighlightColor(getResources().getColor(R.color.transparent));
        tvMsg.setText(builder);
        // The dialog is cancelable, so it can be dismissed without storing any choice.
        myDialog.setCancelable(true);
    }
    /**
     * Styles the agreement link and opens it in MyWebActivity with "name" and "url" extras.
     */
    private class TextAgreementClick extends ClickableSpan {
        Activity mActivity;

        public TextAgreementClick(Activity activity) {
            super();
            mActivity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Orange color with no underline, replacing ClickableSpan's default link style.
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);    //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name","用户服务协议").
                    putExtra("url","https://api-host.example/app_api/userConsentTerms.html"));
        }
    }
    /**
     * Works like TextAgreementClick but opens the privacy policy page.
     */
    private class TextPrivacyClick extends ClickableSpan{
        Activity mActivity;
        public TextPrivacyClick(Activity activity) {
            super();
            mActivity = activity;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);    //去掉下划线
        }

        @Override
        public void onClick(View view) {
            startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name","隐私政策").
                    putExtra("url","https://api-host.example/app_api/privacyPolicy.html"));
        }
    }

}
