/*
 * Drives MainActivity under Robolectric from first launch through the privacy dialog, the five-tab
 * pager, the home and Mine fragments, sign-in and sign-out, messages, sharing and a
 * trial-membership notice. Each check compares the screen against data seeded into ApiServer. The
 * static helpers are the shared steps. main() also keeps its ActivityController in a static field,
 * which a later test uses to pause and resume that same activity around a sign-out. Most checks
 * act on a view and then either wait on a condition or read the next Intent the shadow activity
 * recorded, so started() calls must follow the order of the taps.
 */
package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.supply.SupplyDemandBean;
import com.tellalin.lathe.push.MessageActivity;
import com.tellalin.lathe.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.lathe.ui.activity.businesscard.CompanyDetailsListActivity;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.home.PopularCompanyActivity;
import com.tellalin.lathe.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.MyWebActivity;
import com.tellalin.lathe.ui.activity.setup.SetActivity;
import com.tellalin.lathe.ui.activity.user.LoginActivity;
import com.tellalin.lathe.ui.activity.video.VideoActivity;
import com.tellalin.lathe.ui.fragment.mine.MineFragment;
import com.tellalin.lathe.ui.fragment.mine.NewHomePageFragment;
import com.tellalin.lathe.utlis.SharedPreferencesHelper;
import com.tellalin.lathe.view.dialog.GetDiscountDialog;
import com.tellalin.lathe.view.dialog.TrialMemberDialog;
import com.tellalin.lathe.view.dialog.TrialMemberDialog1;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import apiserver.ApiServer;

/** The start: privacy dialog, the five tabs, the home page, the Mine page, signing in and out, messages, sharing. */
public class MainTest extends AppTestBase {


    /** MainActivity once its pages are set up (the system config has arrived), the privacy terms accepted. */
    static MainActivity main() {
        // setup() takes the activity through create, start, resume and visible. The controller
        // stays in the static field so later steps can drive this same activity's lifecycle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waiting for the adapter keeps every caller from reading getCurrentItem or looking up
        // fragment views before the pages exist.
        waitUntil("pages", () -> pager(main).getAdapter() != null);
        // The positive button is tapped only while the terms are unaccepted. A second main() in
        // the same test then does not look for a privacy dialog that is not shown.
        if (!SharedPreferencesHelper.isProtocolAccepted()) tap(latestDialog().findViewById(R.id.btn_pos));
        return main;
    }

    /**
     * Holds whichever MainActivity was built last; minePageSignedOutSignInAndOut pauses and
     * resumes it while the settings screen is in front.
     */
    static ActivityController<MainActivity> controller;

    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.id_vp_fragment);
    }

    static View page(MainActivity main, Class<? extends Fragment> type) {
        // Matches subclasses too and returns the first attached fragment of that type. It throws
        // AssertionError instead of returning null, so a missing page fails here rather than at a
        // later NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type);
    }

    /** The next activity started from a screen, checked by class. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the recorded intent, so each call moves to the following
        // start. Calling this twice for one tap finds nothing the second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Compares the component's class name, so an intent without a component would throw here
        // instead of failing the equality.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }


    static View row(View root, int rv, int position) {
        // Advancing the main looper 100 ms lets the RecyclerView lay out and bind rows.
        // findViewHolderForAdapterPosition returns null for an unbound row, and .itemView would
        // then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) root.findViewById(rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void login(Activity from, String phone, String password) {
        // Requires that the preceding tap on from started LoginActivity, since the screen is taken
        // from the next started activity.
        LoginActivity login = next(from, LoginActivity.class);
        ((TextView) login.findViewById(R.id.id_et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.id_et_password)).setText(password);
        tap(login.findViewById(R.id.id_btn_login));
        // A refused sign-in keeps the login screen open, so this wait succeeds only on an accepted
        // one.
        waitUntil("sign-in", login::isFinishing);
    }

    @Test
    public void privacyDialogItsAgreementsAndExit() {
        // start() is used instead of main() because main() would accept the terms, while this test
        // exits the dialog and then reopens it.
        MainActivity main = start(MainActivity.class);
        waitUntil("privacy dialog", () -> dialogText().contains("用户服务协议和隐私政策"));
        tap(latestDialog().findViewById(R.id.btn_exit));
        assertTrue(main.isFinishing());
        // Exiting finishes the activity without storing acceptance, so the next start shows the
        // dialog again.
        assertFalse(SharedPreferencesHelper.isProtocolAccepted());

        MainActivity again = start(MainActivity.class);
        waitUntil("privacy dialog", () -> dialogText().contains("用户服务协议和隐私政策"));
        TextView msg = latestDialog().findViewById(R.id.tvMsg);
        // The message text carries the two document links as ClickableSpans; in span order,
        // links[0] is the service agreement and links[1] the privacy policy.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        links[0].onClick(msg);
        MyWebActivity web = next(again, MyWebActivity.class);
        assertTrue(screenText(web).contains("用户服务协议"));
        assertEquals("https://api-host.example/app_api/userConsentTerms.html",
                shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl());
        links[1].onClick(msg);
        // The second link is checked only through its name and url extras, without opening the
        // screen.
        Intent privacy = started(again, MyWebActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("name"));
        assertEquals("https://api-host.example/app_api/privacyPolicy.html", privacy.getStringExtra("url"));

        // Disagreeing closes it, and it comes back at the next tab change, which stays on home.
        tap(latestDialog().findViewById(R.id.btn_neg));
        assertFalse(latestDialog().isShowing());
        tap(again.findViewById(R.id.id_ll_mine));
        assertTrue(latestDialog().isShowing());
        // With the terms still unaccepted, the Mine tab brings the dialog back and the pager stays
        // at index 2, the home page.
        assertEquals(2, pager(again).getCurrentItem());

        tap(latestDialog().findViewById(R.id.btn_pos));
        assertTrue(SharedPreferencesHelper.isProtocolAccepted());
        // Acceptance also runs the SDK set-up, seen here as JGApplication.WX_API becoming
        // non-null.
        assertNotNull("the SDK set-up ran", JGApplication.WX_API);
        tap(again.findViewById(R.id.id_ll_mine));
        assertEquals(4, pager(again).getCurrentItem());
    }

    @Test
    public void fiveTabsHomeLinksAndTheBackKey() {
        MainActivity main = main();
        assertEquals(2, pager(main).getCurrentItem());
        // Pairs of tab view id and pager index: circle 0, offer 1, supply-demand 3, mine 4, home
        // 2. Home is tapped last so the home fragment is current for the next step.
        int[][] tabs = {{R.id.id_ll_circle, 0}, {R.id.id_ll_offer, 1}, {R.id.id_ll_supply_demand, 3}, {R.id.id_ll_mine, 4}, {R.id.id_ll_home_page, 2}};
        for (int[] tab : tabs) {
            tap(main.findViewById(tab[0]));
            assertEquals(tab[1], pager(main).getCurrentItem());
        }
        View home = page(main, NewHomePageFragment.class);
        // The home page's buy entry switches the pager to index 3, the same page as the
        // supply-demand tab.
        tap(home.findViewById(R.id.ll_buy_home));
        assertEquals(3, pager(main).getCurrentItem());

        // Back on another page goes home; on home it leaves.
        back(main);
        assertEquals(2, pager(main).getCurrentItem());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    static void back(Activity activity) {
        // Both down and up events are sent, so a handler that acts on either one sees the key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void homePageAndItsEntries() {
        // seed returns the new row's id, which is later compared with the supplyId extra that
        // DemandDetailsActivity receives.
        String demandId = ApiServer.seed("supply", "1", "supplyType", "4", "title", "求购二手数控车床", "status", 1, "dealStatus", 0,
                "district", "江苏省/苏州市/昆山市");
        MainActivity main = main();
        View home = page(main, NewHomePageFragment.class);
        // The list shows the seeded title with a prefix added. The company is not seeded in this
        // test, so it comes from the server's existing data.
        waitUntil("home lists", () -> texts(home).contains("【采购】求购二手数控车床") && texts(home).contains("苏州精工机床有限公司"));
        assertTrue(texts(home).contains("车床网上线，欢迎发布供求信息 发布信息请遵守平台规则 "));
        Banner<?, ?> banner = home.findViewById(R.id.mBanner);
        // getRealCount leaves out any loop copies the banner adds, so 2 is the number of ads.
        assertEquals(2, banner.getRealCount());

        // The banner's first ad opens its page.
        ViewPager2 slides = banner.getViewPager2();
        // The banner's pages are a RecyclerView inside its ViewPager2. The looper is idled so the
        // holder at the current item is bound before its itemView is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) slides.getChildAt(0)).findViewHolderForAdapterPosition(slides.getCurrentItem()).itemView.performClick();
        Intent ad = started(main, MyWebActivity.class);
        assertEquals("精工数控车床", ad.getStringExtra("name"));
        // Only the url's tail is checked, so the host part may differ.
        assertTrue(ad.getStringExtra("url").endsWith("/share?id=3"));

        tap(row(home, R.id.id_recycler_view_demand, 0));
        assertEquals(demandId, started(main, DemandDetailsActivity.class).getStringExtra("supplyId"));
        tap(row(home, R.id.rlv_company, 0));
        assertEquals("3", started(main, PopularCompanyActivity.class).getStringExtra("userId"));
        tap(home.findViewById(R.id.llCheChuang));
        // The extra is read with getSerializableExtra because it is put as a Serializable; its
        // value equals the String "1".
        assertEquals("1", started(main, CompanyDetailsListActivity.class).getSerializableExtra("manufacturerClassificationId"));
        tap(home.findViewById(R.id.clBusinessCard));
        started(main, BusinessCardListActivity.class);
        tap(home.findViewById(R.id.ll_video));
        started(main, VideoActivity.class);
        tap(home.findViewById(R.id.id_ll_customer_service));
        assertEquals("CUSTOMER_SERVICE", started(main, CustomerServiceActivity.class).getStringExtra("type"));
    }

    @Test
    public void pullToRefreshReloadsTheHomeLists() {
        // Nothing is seeded before start, unlike homePageAndItsEntries, so the demand section
        // begins hidden.
        ApiServer.startForApp(); // no demands yet
        MainActivity main = main();
        View home = page(main, NewHomePageFragment.class);
        waitUntil("companies", () -> texts(home).contains("苏州精工机床有限公司"));
        waitUntil("no demands hide their section", () -> home.findViewById(R.id.llDemand).getVisibility() == View.GONE);
        // Seeded after the first load, so only the refresh can bring this demand into the list.
        ApiServer.seed("supply", "1", "supplyType", "4", "title", "求购立式加工中心", "status", 1, "dealStatus", 0);
        ((SmartRefreshLayout) home.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        // Runs the main-thread tasks that autoRefresh queued, so the reload is under way when the
        // company row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // A company tapped while the lists reload opens the company it shows.
        ((RecyclerView) home.findViewById(R.id.rlv_company)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped row still opens company 3 while the lists reload.
        assertEquals("3", started(main, PopularCompanyActivity.class).getStringExtra("userId"));
        RecyclerView demands = home.findViewById(R.id.id_recycler_view_demand);
        // Reads the adapter's data instead of views, because the new row may not be bound or on
        // screen.
        waitUntil("the new demand", () -> ((BaseQuickAdapter<?, ?>) demands.getAdapter()).getData().stream()
                .anyMatch(d -> "求购立式加工中心".equals(((SupplyDemandBean) d).getTitle())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llDemand).getVisibility());
    }

    @Test
    public void minePageSignedOutSignInAndOut() {
        MainActivity main = main();
        tap(main.findViewById(R.id.id_ll_mine));
        View mine = page(main, MineFragment.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvNoLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.llOkLogin).getVisibility());
        tap(mine.findViewById(R.id.id_ll_mine_news));
        // Messages need a signed-in user, so the tap shows the sign-in prompt instead of opening a
        // screen; it is dismissed before the next step.
        assertTrue(dialogText().contains("您还没有登录，请先登录"));
        latestDialog().dismiss();

        // A wrong password is refused with the stand-in's message.
        tap(mine.findViewById(R.id.tvNoLogin));
        LoginActivity login = next(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.id_et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.id_et_password)).setText("654321");
        tap(login.findViewById(R.id.id_btn_login));
        waitUntil("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt leaves LoginActivity open.
        assertFalse(login.isFinishing());

        tap(mine.findViewById(R.id.tvNoLogin));
        // login() takes the next started LoginActivity, so tvNoLogin is tapped again to start a
        // fresh one.
        login(main, "13800000001", "123456");
        waitUntil("profile", () -> texts(mine).contains("张三"));
        assertTrue(texts(mine).containsAll(List.of("请完善资料", "13800000001", "你当前未开通会员")));
        // INVISIBLE, not GONE: for an ordinary user the administrator entry still takes up its
        // space in the layout.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.id_rl_mine_administrators).getVisibility());

        tap(mine.findViewById(R.id.id_rl_mine_set_up));
        SetActivity set = next(main, SetActivity.class);
        // MainActivity is paused while the settings screen logs out and is resumed afterwards, as
        // when the user returns. The Mine page is then checked after that resume.
        controller.pause();
        tap(set.findViewById(R.id.id_btn_logout));
        controller.resume();
        settle();
        // After logout the stored access token is the empty string.
        assertEquals("", JGApplication.getAccess_token());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvNoLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.llOkLogin).getVisibility());

        // The administrator (made a paid member by the test hook) sees the entry and the expiry.
        ApiServer.setMember("2", true);
        // The finally block resets user 2's member flag, so later tests see that user unpaid even
        // if an assertion here fails.
        try {
            tap(mine.findViewById(R.id.tvNoLogin));
            login(main, "13800000002", "admin123");
            waitUntil("member state", () -> texts(mine).contains("管理员") && texts(mine).contains("会员"));
            assertEquals(View.VISIBLE, mine.findViewById(R.id.id_rl_mine_administrators).getVisibility());
            // A paid member's Mine page shows an expiry text ending in the expiry suffix.
            assertTrue(texts(mine).stream().anyMatch(t -> t.endsWith("到期")));
        } finally {
            ApiServer.setMember("2", false);
        }
    }

    @Test
    public void signedInStartMessagesAndSharing() {
        // Signing in before main() makes the start run with a token, which is when the membership
        // dialogs could appear.
        signIn("13800000001", "123456");
        MainActivity main = main();
        settle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // For an unpaid user, no dialog of the three membership types was shown during start.
        assertTrue("membership unpaid: no trial, order or coupon dialog", shown.stream().noneMatch(d ->
                d instanceof TrialMemberDialog || d instanceof TrialMemberDialog1 || d instanceof GetDiscountDialog));

        tap(main.findViewById(R.id.id_ll_mine));
        View mine = page(main, MineFragment.class);
        tap(mine.findViewById(R.id.id_ll_mine_news));
        MessageActivity messages = next(main, MessageActivity.class);
        waitUntil("messages", () -> screenText(messages).contains("欢迎使用车床 | 完善资料后即可发布供求信息。"));

        tap(mine.findViewById(R.id.id_rl_mine_share));
        ShareActivity share = next(main, ShareActivity.class);
        assertTrue(screenText(share).contains("车床圈 | 机床买卖，就上车床"));
        // With no WeChat installed, sharing fails with a toast and the share screen stays open.
        tap(share.findViewById(R.id.id_tv_share_wechat));
        assertEquals("分享失败，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }

    @Test
    public void trialMembershipNoticeOnceAndOnMine() {
        // Seven days ahead: 7 × 24 × 3600 × 1000 = 604,800,000 ms added to the current time.
        long expire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        ApiServer.seed("fuseMember", "3", "memberFuseName", "体验会员", "openStatus", "1", "expireTime", expire);
        // This first start accepts the privacy terms while signed out, so the next start finds
        // them accepted.
        main();
        signIn("13800000003", "123456");
        MainActivity main = main();
        waitUntil("trial notice", () -> latestDialog() instanceof TrialMemberDialog);
        // The notice shows only the expiry date, formatted yyyy-MM-dd in the default time zone.
        assertTrue(dialogText().contains("您已开通体验会员，有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire))));
        latestDialog().dismiss();

        // A third start checks that the trial notice is not shown a second time.
        main = main();
        settle();
        assertFalse("shown once only", latestDialog() instanceof TrialMemberDialog && latestDialog().isShowing());

        tap(main.findViewById(R.id.id_ll_mine));
        View mine = page(main, MineFragment.class);
        // The Mine page shows the expiry with date and time, followed by the expiry suffix.
        String until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expire)) + "到期";
        waitUntil("fused membership", () -> texts(mine).containsAll(List.of("体验会员", until)));
    }
}
