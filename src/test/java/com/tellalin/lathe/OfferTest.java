/*
 * Robolectric tests that drive the app's offer, factory, order and coupon screens against
 * ApiServer, then check both what the screens show and the rows the server holds afterwards. Each
 * test signs in or fetches a token, adds data through API calls or ApiServer.seed, and opens
 * activities with intents. A screen that starts another is followed by reading its shadow's next
 * started intent, and any result is handed back with receiveResult. Small static helpers find a
 * laid-out RecyclerView row, type a search and press Enter, and look up a price row by title.
 * Several tests make requests fail so they can check that paged lists keep their rows and later
 * pages still arrive.
 */
package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.offer.FactoryBean;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;
import com.tellalin.lathe.ui.activity.mine.AdministratorsActivity;
import com.tellalin.lathe.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.lathe.ui.activity.mine.MyOrderActivity;
import com.tellalin.lathe.ui.activity.mine.MyOrderActivity1;
import com.tellalin.lathe.ui.activity.mine.OrderDetailActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.offer.FactoryListActivity;
import com.tellalin.lathe.ui.activity.offer.FactoryManagerActivity;
import com.tellalin.lathe.ui.activity.offer.OfferAdministrationDetailsActivity;
import com.tellalin.lathe.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.lathe.ui.activity.offer.OfferListAdministrationActivity;
import com.tellalin.lathe.ui.activity.offer.ReleaseOfferActivity;
import com.tellalin.lathe.utlis.SharedPreferencesHelper;
import com.tellalin.lathe.view.dialog.TrialMemberDialog1;
import com.tellalin.lathe.wxapi.WXCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;

/** Offers and their factories, the administrator's offer list, my orders and my coupons. */
public class OfferTest extends AppTestBase {






    /**
     * The id must name a RecyclerView. The generic findViewById result is cast at this return, so
     * a view of another type throws ClassCastException and an unknown id gives null.
     */
    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static View row(Activity activity, int rv, int position) {
        // Idling the main looper for 100 ms first lets pending adapter updates and layout run.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for such a row throws NullPointerException here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(activity, rv).findViewHolderForAdapterPosition(position).itemView;
    }

    static void enter(Activity activity, int id, String text) {
        EditText et = activity.findViewById(id);
        et.setText(text);
        // Focus is set before the key event so the shadow activity reports this field as the
        // focused view when Enter arrives.
        shadowOf(activity).setCurrentFocus(et);
        // A second of looper time passes between setting the text and pressing Enter, so work
        // posted by the text change runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only a key-down Enter is dispatched, with no matching key-up, and the tests rely on that
        // alone to start the search.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }


    /** A call to the stand-in's API as the signed-in user. */
    static JSONObject api(String path, String... kv) throws Exception {
        // Uses the token JGApplication holds after signIn, so a test must sign in before its first
        // api call.
        return call(JGApplication.getAccess_token(), path, kv);
    }

    static JSONObject price(String title) {
        // Reads the server's own rows, not the app's view of them. get() throws
        // NoSuchElementException when no title matches, and each test uses titles of its own, so
        // the first match is the row that test added.
        return ApiServer.current().rows("price").stream().filter(p -> title.equals(p.getString("title"))).findFirst().get();
    }

    @Test
    public void administratorListsSearchesFiltersShieldsAndEnablesOffers() throws Exception {
        // Signs in with the administrator account, which the later /price/add calls and the
        // administration screens run as.
        signIn("13800000002", "admin123");
        // Two offers in different categories give the search something to keep and something to
        // drop.
        api("/price/add", "title", "管理报价甲", "category", "11", "content", "甲");
        api("/price/add", "title", "管理报价乙", "category", "12", "content", "乙");
        AdministratorsActivity admin = start(AdministratorsActivity.class);
        tap(admin.findViewById(R.id.id_tv_administrators_offer));
        OfferListAdministrationActivity offers = next(admin, OfferListAdministrationActivity.class);
        waitUntil("the offers", () -> screenText(offers).contains("管理报价甲") && screenText(offers).contains("管理报价乙"));

        // An empty search is refused with a prompt toast.
        enter(offers, R.id.id_et_search, "");
        assertEquals("请输入您要搜索的内容！", toast());
        enter(offers, R.id.id_et_search, "报价甲");
        // The search has taken effect once the non-matching offer is gone.
        waitUntil("the search", () -> !screenText(offers).contains("管理报价乙"));
        assertTrue(screenText(offers).contains("管理报价甲"));

        // state filter 启用, then open the offer and shield it: the list follows
        tap(offers.findViewById(R.id.id_rl_select_selection_state));
        // The state filter opens a popup window; its ListView is taken from the most recent popup,
        // and populateItems lays out its rows so find can reach the text.
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_select_list_lv);
        shadowOf(states).populateItems();
        // find returns the text view, so its parent, the row, is what gets tapped.
        tap((View) find(states, "启用").getParent());
        // The search and the enabled-state filter together leave exactly one row.
        waitUntil("enabled offers", () -> list(offers, R.id.id_recycler_view_offer_administration).getAdapter().getItemCount() == 1);
        tap(row(offers, R.id.id_recycler_view_offer_administration, 0));
        Intent intent = shadowOf(offers).getNextStartedActivity();
        assertEquals(price("管理报价甲").getString("id"), intent.getStringExtra("priceId"));
        // The row hands the details screen the offer's id and its current status, 1 for enabled.
        assertEquals(1, intent.getIntExtra("status", -1));
        OfferAdministrationDetailsActivity details = open(OfferAdministrationDetailsActivity.class, intent);
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl().contains("/price/page"));
        // The same title icon toggles. Here it offers shielding, and once status is 0 it offers
        // enabling again.
        tap(details.findViewById(R.id.title_right_imageview2));
        assertTrue(dialogText().contains("您将要屏蔽该条报价"));
        tapInDialog("屏蔽");
        waitUntil("shielded", () -> price("管理报价甲").getIntValue("status") == 0);
        // The list screen is still alive under the details screen, and with the enabled filter
        // still on it empties once the offer is shielded.
        waitUntil("the list follows", () -> list(offers, R.id.id_recycler_view_offer_administration).getAdapter().getItemCount() == 0);

        tap(details.findViewById(R.id.title_right_imageview2));
        tapInDialog("启动");
        waitUntil("enabled", () -> price("管理报价甲").getIntValue("status") == 1);
        waitUntil("the list follows", () -> screenText(offers).contains("管理报价甲"));
    }

    /** Picks a factory in FactoryListActivity (opened by the manager's 添加企业) by area and name, and hands it back. */
    static void pick(FactoryManagerActivity manager, String province, String city, String name, String corporateName) {
        // The manager's title button starts FactoryListActivity, and the captured intent is reused
        // for receiveResult at the end.
        tap(manager.findViewById(R.id.title_right_textview));
        Intent request = shadowOf(manager).getNextStartedActivity();
        FactoryListActivity factories = open(FactoryListActivity.class, request);
        // Waiting for a known factory proves the unfiltered list has loaded before any filter is
        // set.
        waitUntil("the factories", () -> screenText(factories).contains("苏州精工机床有限公司"));
        ((EditText) factories.findViewById(R.id.id_et_search)).setText(name);
        tap(factories.findViewById(R.id.id_rl_select_area));
        ViewGroup areas = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The area popup holds two ListViews, provinces at child 0 and cities at child 1, and both
        // need populating before rows can be found.
        for (int i = 0; i < 2; i++) shadowOf((ListView) areas.getChildAt(i)).populateItems();
        ListView provinces = (ListView) areas.getChildAt(0), cities = (ListView) areas.getChildAt(1);
        provinces.performItemClick(find(provinces, province), indexOf(provinces, province), 0);
        // Settling after the province click lets the city list fill for that province before a
        // city is picked.
        settle();
        // A null city means the chosen province entry has no city step, as for the nationwide
        // entry.
        if (city != null) {
            shadowOf(cities).populateItems();
            cities.performItemClick(find(cities, city), indexOf(cities, city), 0);
        }
        // Exactly one factory must match, so row 0 is the one to add.
        waitUntil("the filtered factories", () -> list(factories, R.id.id_recycler_view_factory_list).getAdapter().getItemCount() == 1);
        assertTrue(screenText(factories).contains(corporateName));
        tap(row(factories, R.id.id_recycler_view_factory_list, 0));
        assertTrue(dialogText().contains("添加此条企业信息"));
        tapInDialog("确定");
        assertTrue(factories.isFinishing());
        // Robolectric does not pass results between activities on its own, so the finished list's
        // result code and intent are delivered to the manager by hand.
        shadowOf(manager).receiveResult(request, shadowOf(factories).getResultCode(), shadowOf(factories).getResultIntent());
        settle();
    }

    static int indexOf(ListView lv, String text) {
        // Items are compared with equals against the text, so the adapter's items must be Strings.
        // A missing entry fails the test with an AssertionError naming the text.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (text.equals(lv.getAdapter().getItem(i))) return i;
        throw new AssertionError(text);
    }

    @Test
    public void publishAnOfferWithItsFactories() throws Exception {
        signIn("13800000002", "admin123");
        // OfferFragment's 发布
        ReleaseOfferActivity release = open(ReleaseOfferActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseOfferActivity.class));
        // The release button is tried only after three categories have loaded.
        waitUntil("the categories", () -> ((GridView) release.findViewById(R.id.id_grid_view_offer_classify)).getAdapter().getCount() == 3);
        // With no title the release is refused with a prompt toast.
        tap(release.findViewById(R.id.id_btn_offer_release));
        assertEquals("请输入报价标题", toast());

        tap(release.findViewById(R.id.id_tv_offer_factory));
        Intent request = shadowOf(release).getNextStartedActivity();
        assertEquals(FactoryManagerActivity.class.getName(), request.getComponent().getClassName());
        FactoryManagerActivity manager = open(FactoryManagerActivity.class, request);
        // Four arguments: province, city, name filter and the company expected in the one matching
        // row.
        pick(manager, "江苏省", "苏州市", "", "苏州精工机床有限公司");
        // Picking the same company again, nationwide and by name, is refused with a toast, and the
        // list stays at one row.
        pick(manager, "全国", null, "精工", "苏州精工机床有限公司");
        assertEquals("已有改企业信息", toast());
        // A second, different factory brings the list to two rows, checked below.
        pick(manager, "上海市", "上海市", "运营", "车床网运营中心");
        RecyclerView rows = list(manager, R.id.id_recycler_view_factory_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Deleting row 1 removes the factory added last, after a confirm dialog, and leaves one
        // row.
        tap(row(manager, R.id.id_recycler_view_factory_list, 1).findViewById(R.id.id_tv_delete));
        assertTrue(dialogText().contains("是否删除企业信息"));
        tapInDialog("确定");
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(manager.findViewById(R.id.id_btn_me_sure));
        // The manager finishes with result code 666 and the kept factories as a serializable
        // ArrayList under "factoryBeans".
        assertEquals(666, shadowOf(manager).getResultCode());
        ArrayList<FactoryBean> kept = (ArrayList<FactoryBean>) shadowOf(manager).getResultIntent().getSerializableExtra("factoryBeans");
        assertEquals(1, kept.size());
        // The same code and intent are handed back to the release screen, which then shows the
        // kept factory's name.
        shadowOf(release).receiveResult(request, 666, shadowOf(manager).getResultIntent());
        assertTrue(screenText(release).contains("苏州精工机床有限公司"));

        ((EditText) release.findViewById(R.id.id_et_offer_title)).setText("今日数控车床报价");
        ((EditText) release.findViewById(R.id.id_et_offer_content)).setText("CK6150 一台 8.5 万");
        GridView classify = release.findViewById(R.id.id_grid_view_offer_classify);
        // Choosing grid position 1 is what the category "12" assertion below checks.
        classify.performItemClick(classify.getChildAt(1), 1, 1);
        tap(release.findViewById(R.id.id_btn_offer_release));
        waitUntil("published", release::isFinishing);
        assertEquals("发布成功", toast());
        JSONObject offer = price("今日数控车床报价");
        assertEquals("12", offer.getString("category"));
        // The published offer stores the one kept factory's id as factoryIds.
        assertEquals("3", offer.getString("factoryIds"));
        assertEquals("CK6150 一台 8.5 万", offer.getString("content"));
    }

    @Test
    public void offerPageWithItsBannerAndSharingIt() throws Exception {
        signIn("13800000002", "admin123");
        // The offer is added as the administrator, then read back below as an ordinary user.
        api("/price/add", "title", "磨床行情", "category", "13", "content", "平面磨床走势", "factoryIds", "3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        signIn("13800000001", "123456");
        // the extras OfferFragment gives: the page from /price/getDetail, the rest from the list row
        JSONObject row = api("/price/getList", "status", "1", "title", "磨床行情").getJSONObject("data").getJSONArray("content").getJSONObject(0);
        // The list row gives the id and share fields, and /price/getDetail gives the page URL for
        // that id.
        String url = api("/price/getDetail", "priceId", row.getString("id")).getString("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferDetailsActivity.class).putExtra("url", url)
                .putExtra("detailsId", row.getString("id")).putExtra("shareDesc", row.getString("shareContent"))
                .putExtra("shareTitle", row.getString("shareTitle")).putExtra("shareUrl", row.getString("shareUrl"));
        OfferDetailsActivity details = open(OfferDetailsActivity.class, intent);
        assertEquals(url, shadowOf((android.webkit.WebView) details.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl());
        // The details window sets FLAG_SECURE.
        assertTrue((details.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ViewGroup banner = details.findViewById(R.id.id_banner_view_advertisement);
        // The banner is checked once it holds one child view.
        waitUntil("the banner", () -> banner.getChildCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());

        tap(details.findViewById(R.id.title_right_textview));
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("shareType"));
        // Tapping share also stores the offer's id in the static WXCallBack.detailsId, which other
        // screens can then read.
        assertEquals(row.getString("id"), WXCallBack.detailsId);
        ShareActivity sharing = open(ShareActivity.class, share);
        assertTrue(screenText(sharing).contains("磨床行情 | 平面磨床走势"));
        // The share screen shows the list row's share URL.
        assertTrue(screenText(sharing).contains(row.getString("shareUrl")));
    }

    @Test
    public void myOrdersTheirDetailAndConfirmingThem() throws Exception {
        signIn("13800000003", "123456");
        // day is 24 × 3600 × 1000 = 86,400,000 ms, so the first order expires 365 days after now.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        // One ordinary order and one fused order for the same user. Paid 310 is the price of 360
        // less the 50 coupon, which the detail shows as -¥50.
        ApiServer.seed("order", "3", "orderNo", "NO20240001", "memberTypeDesc", "行情会员", "limitType", "1", "startTime", now,
                "expireTime", now + 365 * day, "priceDisc", "360", "couponPrice", "50", "paidPrice", "310", "userName", "李四",
                "userPhone", "13800000003", "serviceContent", "一年内查看全部价格行情与厂家电话");
        ApiServer.seed("fuseOrder", "3", "orderNo", "NO20240002", "memberFuseName", "政企服务", "limitType", "2", "times", "10",
                "startTime", now, "priceDisc", "3000", "paidPrice", "3000");
        // an order not yet viewed brings its dialog at start
        SharedPreferencesHelper.saveProtocolAccepted(true);
        start(MainActivity.class);
        waitUntil("the unviewed-order dialog", () -> latestDialog() instanceof TrialMemberDialog1 && latestDialog().isShowing());
        // Dismissed so the later latestDialog checks do not see this one still showing.
        latestDialog().dismiss();
        // MineFragment's 我的订单
        MyOrderActivity1 orders = open(MyOrderActivity1.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity1.class));
        // MyOrderActivity1 lists both kinds of order, so it holds two rows.
        waitUntil("the orders", () -> list(orders, R.id.mRecyclerView).getAdapter().getItemCount() == 2);
        assertTrue(screenText(orders).contains("行情会员 | 订单号：NO20240001 | ¥310 | 确认订单 | 政企服务"));

        tap(row(orders, R.id.mRecyclerView, 0));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitUntil("the order", () -> screenText(detail).contains("NO20240001"));
        assertTrue(screenText(detail).contains("-¥50"));
        // The confirm time stays hidden while the order is unconfirmed.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_ok_time).getVisibility());
        tap(detail.findViewById(R.id.btn_ok));
        waitUntil("confirmed", detail::isFinishing);
        assertEquals("确认成功", toast());
        // The server row's confirm flag is set.
        assertTrue(ApiServer.current().rows("order").get(0).getBooleanValue("confirm"));

        // The fused order is confirmed from its own row's button, without opening a detail screen.
        tap(row(orders, R.id.mRecyclerView, 1).findViewById(R.id.btn_ok));
        waitUntil("confirmed", () -> ApiServer.current().rows("fuseOrder").get(0).getBooleanValue("confirm"));
        assertEquals("确认成功", toast());
        // Once both orders are confirmed, no row offers confirming any more.
        waitUntil("the list follows", () -> !screenText(orders).contains("确认订单"));

        // the older single list: ordinary orders only, a row opens the detail
        MyOrderActivity older = open(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // This screen lists only ordinary orders, so the fused one is absent and there is a single
        // row.
        waitUntil("the orders", () -> list(older, R.id.rlv).getAdapter().getItemCount() == 1);
        tap(row(older, R.id.rlv, 0));
        OrderDetailActivity confirmed = next(older, OrderDetailActivity.class);
        waitUntil("the order", () -> screenText(confirmed).contains("NO20240001"));
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.tv_ok_time).getVisibility());
        // A confirmed order shows its confirm time and a disabled confirm button.
        assertFalse(confirmed.findViewById(R.id.btn_ok).isEnabled());
        start(MainActivity.class);
        // Starting MainActivity again shows no order dialog.
        assertFalse(latestDialog() instanceof TrialMemberDialog1 && latestDialog().isShowing());
    }

    @Test
    public void myCouponsByState() {
        signIn("13800000001", "123456");
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        // A coupon valid for 30 more days and one that expired a day ago, both marked viewed.
        ApiServer.seed("coupon", "1", "amountOfMoney", "50", "useThreshold", "300", "expireTime", now + 30 * day, "viewed", true);
        ApiServer.seed("coupon", "1", "amountOfMoney", "20", "useThreshold", "100", "expireTime", now - day, "viewed", true);
        // MineFragment's 我的优惠券
        MyDiscountListActivity coupons = open(MyDiscountListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDiscountListActivity.class).putExtra("where", "MINE"));
        // The default tab lists the usable coupon only.
        waitUntil("the usable coupons", () -> screenText(coupons).contains("¥50"));
        assertFalse(screenText(coupons).contains("¥20"));
        tap(row(coupons, R.id.rlv, 0));
        // Tapping a usable coupon opens OpenMemberActivity.
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        // The tv_lose tab lists the expired coupon only.
        tap(coupons.findViewById(R.id.tv_lose));
        waitUntil("the expired coupons", () -> screenText(coupons).contains("¥20") && !screenText(coupons).contains("¥50"));
        tap(row(coupons, R.id.rlv, 0));
        assertEquals("优惠券已经过期了", toast());
        // An expired coupon gives a toast and starts nothing.
        assertEquals(null, shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void newCouponDialogOnStart() {
        signIn("13800000001", "123456");
        // The coupon expires an hour from now and is not marked viewed, so MainActivity shows it
        // on start.
        ApiServer.seed("coupon", "1", "amountOfMoney", "88", "useThreshold", "500", "expireTime", System.currentTimeMillis() + 3600 * 1000L);
        SharedPreferencesHelper.saveProtocolAccepted(true);
        MainActivity main = start(MainActivity.class);
        waitUntil("the new coupon", () -> dialogText().contains("¥88"));
        // Lets the dialog window lay out before its width is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = latestDialog().getWindow().getDecorView();
        // The width must be 280 dp converted to pixels, within one pixel: at density 1.0 that is
        // 280 px, at 3.0 it is 840 px.
        assertEquals("the layout's width", 280 * window.getResources().getDisplayMetrics().density, window.getWidth(), 1);
        // Tapping the dialog's content view opens the coupon list with where=MINE and closes the
        // dialog.
        tap(((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDiscountListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MINE", intent.getStringExtra("where"));
        assertFalse(latestDialog().isShowing());

        start(MainActivity.class);
        // A second start does not show the same coupon again.
        assertFalse(dialogText().contains("¥88"));
    }

    @Test
    public void thePagesPhoneBridgeShowsItsDialogWhenCalledFromThePage() throws Exception {
        // No one is signed in for this test.
        OfferDetailsActivity details = open(OfferDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfferDetailsActivity.class).putExtra("url", ApiServer.current().baseUrl() + "/share?id=1"));
        // The shadow WebView returns the object the activity registered under the name "zxw".
        Object bridge = shadowOf((android.webkit.WebView) details.findViewById(R.id.id_web_view_offer_detail)).getJavascriptInterface("zxw");
        // The lambda cannot assign a local, so any Throwable is stored in this one-slot array and
        // read after join.
        Throwable[] thrown = new Throwable[1];
        // page JavaScript reaches the bridge on the WebView's own thread, not the main one
        Thread js = new Thread(() -> {
            try {
                ((com.tellalin.lathe.config.JavaInterface) bridge).actionFromJsWithParam("13800000003");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        js.start();
        // join makes sure the call has finished before thrown[0] is read.
        js.join();
        assertEquals(null, thrown[0]);
        // The phone call from the page ends in a dialog saying the user may not view the number.
        waitUntil("the dialog", () -> dialogText().contains("对不起，你没有权限查看该电话"));
    }

    @Test
    public void administratorOfferListPagesAfterFailuresAndOpensTheTappedOffer() throws Exception {
        signIn("13800000002", "admin123");
        // 25 offers make three pages of 10, 10 and 5.
        for (int i = 0; i < 25; i++) api("/price/add", "title", "后台分页报价" + i, "category", "11", "content", "页");
        // The activity controller is kept so pause and resume can trigger reloads later.
        var screen = org.robolectric.Robolectric.buildActivity(OfferListAdministrationActivity.class).setup();
        OfferListAdministrationActivity offers = screen.get();
        int rv = R.id.id_recycler_view_offer_administration;
        enter(offers, R.id.id_et_search, "后台分页报价");
        // The first page is 10 rows and includes the offer added last, number 24.
        waitUntil("the first page", () -> list(offers, rv).getAdapter().getItemCount() == 10 && screenText(offers).contains("后台分页报价24"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = offers.findViewById(R.id.id_smart_refresh_layout_offer_administration);
        // One failure is an HTTP 500 and the other a refusing reply code. Neither may change the
        // 10 rows already shown.
        for (String failure : new String[]{"500", "001"}) {
            whileFailing("/price/getList", failure, layout::autoLoadMore);
            assertEquals(10, list(offers, rv).getAdapter().getItemCount());
        }
        layout.autoLoadMore();
        waitUntil("the second page", () -> list(offers, rv).getAdapter().getItemCount() == 20);
        layout.autoLoadMore();
        // The third load brings the remaining 5, for 25.
        waitUntil("the last page", () -> list(offers, rv).getAdapter().getItemCount() == 25);
        screen.pause().resume();
        // Resuming reloads from page one, dropping back to 10 rows.
        waitUntil("the first page again", () -> list(offers, rv).getAdapter().getItemCount() == 10);
        layout.autoLoadMore();
        waitUntil("the second page again", () -> list(offers, rv).getAdapter().getItemCount() == 20);

        // a tap on the first offer while a reload (with a newer offer first) is already answered
        View first = row(offers, rv, 0);
        api("/price/add", "title", "后台分页报价新", "category", "11", "content", "新");
        screen.pause().resume();
        // Real time passes so the reload's reply has arrived before the click.
        Thread.sleep(1000);
        first.performClick();
        waitUntil("the details", () -> shadowOf(offers).peekNextStartedActivity() != null);
        // The click still opens offer 24, the one that was tapped, not whatever the reload put at
        // position 0.
        assertEquals(price("后台分页报价24").getString("id"), shadowOf(offers).getNextStartedActivity().getStringExtra("priceId"));
        assertTrue(screenText(offers).contains("后台分页报价新"));
    }

    @Test
    public void offerTabPagesOnAfterAFailedPageAndKeepsToTheChosenCategory() throws Exception {
        // A token for the administrator is fetched without signing the app in, so the tab later
        // runs as the ordinary user.
        String admin = token("13800000002", "admin123");
        // 36 offers in category 11 fill one page of 30 and leave 6 for the next, plus one offer in
        // category 12.
        for (int i = 0; i < 36; i++) call(admin, "/price/add", "title", "车床分页报价" + i, "category", "11", "content", "第" + i + "条");
        call(admin, "/price/add", "title", "铣床分类报价", "category", "12", "content", "铣床");
        signIn("13800000001", "123456");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.tellalin.lathe.ui.fragment.mine.OfferFragment tab = new com.tellalin.lathe.ui.fragment.mine.OfferFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment is added by hand, so it is marked visible here.
        tab.setUserVisibleHint(true);
        RecyclerView rv = tab.getView().findViewById(R.id.id_recycler_view_offer);
        SmartRefreshLayout layout = tab.getView().findViewById(R.id.id_smart_refresh_layout_offer);
        GridView categories = tab.getView().findViewById(R.id.id_grid_view_classification);
        // The server's counts for both categories are taken once, with no token, for comparing
        // against the list.
        int lathe = offers("11"), milling = offers("12");
        // The first page holds 30 rows.
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 30);

        // a page refused by its reply code is asked for again, and the spinner stops
        whileFailing("/price/getList", "001", layout::autoLoadMore);
        layout.autoLoadMore();
        // The next load after the refused page brings every lathe offer.
        waitUntil("every lathe offer", () -> rv.getAdapter().getItemCount() == lathe);

        // another category chosen while a page is on its way shows that category only
        categories.performItemClick(null, 0, 0);
        waitUntil("the first page again", () -> rv.getAdapter().getItemCount() == 30);
        layout.autoLoadMore();
        // The load-more request is started and left in flight while the category changes.
        shadowOf(Looper.getMainLooper()).idle();
        categories.performItemClick(null, 1, 1);
        settle();
        waitUntil("the milling offers", () -> rv.getAdapter().getItemCount() == milling);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No lathe offer may remain once the milling category is shown, not even from the page
        // that was in flight.
        assertFalse(texts(rv).toString(), texts(rv).toString().contains("车床分页报价"));

        // the tapped offer opens though the list changed before its detail came
        String id = ((com.tellalin.lathe.adapter.offer.OfferRecyclerAdapter) rv.getAdapter()).getItem(0).getId() + "";
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.performClick();
        // Switching category right after the click changes the list before the offer's detail has
        // arrived.
        categories.performItemClick(null, 0, 0);
        waitUntil("the offer opens", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent must still carry the tapped offer's id.
        assertEquals(id, opened.getStringExtra("detailsId"));
    }

    @Test
    public void myOrdersKeepTheirRowsWhenALoadFails() throws Exception {
        signIn("13800000001", "123456");
        // 11 orders make a page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) ApiServer.seed("order", "1", "orderNo", "NO2025" + i, "memberTypeDesc", "行情会员", "limitType", "2", "times", "5");
        MyOrderActivity older = open(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        RecyclerView rows = list(older, R.id.rlv);
        SmartRefreshLayout layout = older.findViewById(R.id.sm_refresh);
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 10);
        whileFailing("/mine/getMemberOrderList", "500", layout::autoLoadMore);
        // After the failed load the list is still attached.
        assertTrue(rows.isAttachedToWindow());
        layout.autoLoadMore();
        waitUntil("every order", () -> rows.getAdapter().getItemCount() == 11);

        // the fused orders fail: the retry on the empty view shows each order once
        MyOrderActivity1 orders;
        // The fused-order list fails only while the screen opens. The finally clears the failure
        // even if opening throws, so later requests succeed.
        ApiServer.fail("/mine/getMemberFuseOrderList", "500");
        try {
            orders = open(MyOrderActivity1.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity1.class));
        } finally {
            ApiServer.fail("/mine/getMemberFuseOrderList", null);
        }
        // The empty view's retry is tapped.
        tap(find(orders.getWindow().getDecorView(), "暂无数据\n点击重试"));
        waitUntil("the orders", () -> list(orders, R.id.mRecyclerView) != null && list(orders, R.id.mRecyclerView).getAdapter().getItemCount() > 0);
        settle();
        // 11 rows means the retry added each ordinary order once, with no duplicates.
        assertEquals(11, list(orders, R.id.mRecyclerView).getAdapter().getItemCount());
    }

    static int offers(String category) throws Exception {
        // Counts the enabled offers in a category. The page size of 1000 is large enough for all
        // of them to arrive in one page.
        return call(null, "/price/getList", "category", category, "status", "1", "size", "1000").getJSONObject("data").getJSONArray("content").size();
    }
}
