/*
 * Robolectric tests that drive the app's supply and demand screens against ApiServer and check
 * both what the screens show and the rows ApiServer stores. Each test first posts listings
 * straight to the API with seed(), often as a second user, then signs in and walks the screens
 * with the helpers near the top: open() and page() reach a screen, while tap, type, pick,
 * popupList and search act on it, and items, row and shown read lists back. ApiServer.current()
 * rows (supply, collect, complain) are the shared state that assertions read, and EventBus refresh
 * events are posted to drive reloads. Every test relies on @Before having started a new ApiServer
 * and cleared the app's last-click time, since repeated taps on the same buttons happen within
 * moments of each other.
 */
package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.bus.SupplyDemandRefreshBus;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.lathe.ui.activity.demand.DemandReleaseActivity;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;
import com.tellalin.lathe.ui.activity.mine.AdministratorsActivity;
import com.tellalin.lathe.ui.activity.mine.MyCollectionActivity;
import com.tellalin.lathe.ui.activity.mine.MyDemandListActivity;
import com.tellalin.lathe.ui.activity.mine.MySupplyListActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.supply.MySupplyDemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandModificationActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.lathe.ui.activity.supply.SupplyDemandReportActivity;
import com.tellalin.lathe.ui.fragment.mine.DemandListFragment;
import com.tellalin.lathe.ui.fragment.mine.SupplyDemandFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import apiserver.ApiServer;

/** Supply and demand: the two list tabs, release, details and their actions, my lists, my collection, administration. */
public class SupplyDemandTest extends AppTestBase {

    /**
     * A fresh stand-in for each test, so each sees only the listings it posts. The clock starts
     * again with each test while the app's last-click time lives on, so that is cleared before and after.
     */
    @Before
    public void fresh() throws Exception {
        ApiServer.startForApp();
        // Clearing here as well as in @After also covers the first test of a run, which no earlier
        // @After has cleaned up after.
        forgetLastClick();
    }

    /**
     * Also runs on its own after every test, and once more from fresh() before each one.
     */
    @After
    public void forgetLastClick() throws Exception {
        // lastClickTime is read by reflection because it is not reachable from the test.
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong with a null target works only because the field is static; half of
        // Long.MIN_VALUE is used so that a difference taken as now minus this value stays within
        // long range, which Long.MIN_VALUE itself would overflow.
        last.setLong(null, Long.MIN_VALUE / 2);
    }


    /**
     * Builds the activity with the listing id as the supplyId extra and runs it through setup(),
     * so it is created, started and resumed; settle() is then called before it is handed back, so
     * the caller reads the screen after that step.
     */
    static <T extends Activity> T open(Class<T> type, String supplyId) {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("supplyId", supplyId)).setup().get();
        settle();
        return activity;
    }

    /** MainActivity with the privacy terms accepted, showing the page of the tab view given. */
    static View page(int tab, Class<? extends Fragment> type) {
        // The tab is tapped twice: the first tap brings up the dialog whose btn_pos is tapped to
        // accept, and the second tap, made once the terms are accepted, shows the page.
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(tab));
        tap(latestDialog().findViewById(R.id.btn_pos));
        tap(main.findViewById(tab));
        // Returns the view of the first attached fragment that is an instance of type; tests that
        // pass Fragment.class ignore the result and call this only to get the terms accepted on
        // MainActivity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        // Fails the test, rather than returning null, when no fragment of that type is attached.
        throw new AssertionError("no " + type);
    }

    static View root(Activity activity) {
        // The decor view, so findViewById can reach any view in the activity's window.
        return activity.getWindow().getDecorView();
    }

    static MainActivity main(View page) {
        // Valid only for views returned by page(), whose context is the MainActivity that was
        // started there.
        return (MainActivity) page.getContext();
    }

    static int items(View root, int rv) {
        // Counts adapter items rather than laid-out rows, so rows scrolled out of view are counted
        // too; throws if the RecyclerView has no adapter yet.
        return ((RecyclerView) root.findViewById(rv)).getAdapter().getItemCount();
    }

    static View row(View root, int rv, int position) {
        // A short idle lets pending layout run; findViewHolderForAdapterPosition returns null for
        // a position that is not laid out, and reading itemView from that null would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) root.findViewById(rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sets the text directly with no key events, so only text listeners on the field see the
     * change.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types into a search box and presses Enter. */
    static void search(View root, String text) {
        EditText et = root.findViewById(R.id.id_et_search);
        et.setText(text);
        et.requestFocus();
        // requestFocus on its own does not set the shadow activity's current focus, so it is set
        // explicitly before the key is sent.
        shadowOf((Activity) et.getContext()).setCurrentFocus(et);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the ACTION_DOWN of Enter is dispatched; with an empty box the tab tests expect the
        // toast asking for search text.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** Taps the row of a list (a popup's, a dialog's) that shows the label. */
    static void pick(ListView lv, String label) {
        // A one-element array because the lambda below cannot assign a local variable.
        int[] at = {-1};
        // Polls until some row's texts contain the label; the assignment inside the comparison
        // stores the index and always yields true, since a found index is never negative.
        waitUntil(label, () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (texts(lv.getAdapter().getView(i, null, lv)).contains(label)) return (at[0] = i) >= 0;
            return false;
        });
        // Builds a fresh view for the matching position just to find out whether its layout
        // carries pop_list_item_layout.
        View row = lv.getAdapter().getView(at[0], null, lv), own = row.findViewById(R.id.pop_list_item_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Rows with that inner layout get the click on it; for any other row an item click is
        // performed on the list, with the position used as both position and id.
        if (own != null) own.performClick();
        else lv.performItemClick(row, at[0], at[0]);
        settle();
    }

    static ListView popupList(int index) {
        // Takes the latest popup window shown in the app; if its content holds
        // popup_select_list_lv, that list is used whatever index was given.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lv = content.findViewById(R.id.popup_select_list_lv);
        // Otherwise the index-th child of the content is taken, as with the area popup, where the
        // tests pick a province at 0 and then a city at 1.
        return lv != null ? lv : (ListView) ((ViewGroup) content).getChildAt(index);
    }





    /** A call to the stand-in's API with the given token. */

    /** Posts a listing (type "2" supply, "4" demand) as the token's user and returns its id; more fields override the defaults. */
    static String seed(String token, String type, String title, String category, String district, String degree, String... more) throws Exception {
        // Default key/value pairs, with keys at even indices and values at odd ones; title is used
        // both as the title and as shareTitle.
        String[] fields = {"supplyType", type, "title", title, "categoryId", category, "district", district,
                "oldNewDegree", degree, "shareTitle", title, "brandModel", "沈一", "modelNumber", "CK6140", "count", "2", "unit", "台",
                "control", "数控", "layoutForm", "卧式", "remark", "成色好", "userName", "王五", "userPhone", "13800000003"};
        // Extra pairs are appended after the defaults, so a pair in more comes later than the
        // default with the same key, as with "unit", "套" in the edit test.
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        // Posted as the user of the given token, which need not be the user signed in to the app.
        call(token, "/supply/add", all);
        // The new id is found again by title, so titles must be unique within a test; if no row
        // matches, listing returns null and getString throws.
        return listing(title).getString("id");
    }

    static JSONObject listing(String title) {
        // Reads ApiServer's stored rows rather than any screen and returns the first row whose
        // title matches, or null when none does.
        return ApiServer.current().rows("supply").stream().filter(x -> title.equals(x.getString("title"))).findFirst().orElse(null);
    }

    static String shown(View root, int rv) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Joins every text under the RecyclerView with " | "; callers only test whether it
        // contains a title, so any row showing it is enough.
        return String.join(" | ", texts(root.findViewById(rv)));
    }

    // ---- the two list tabs ----

    @Test
    public void browseTheSupplyTabWithFiltersAndSearchThenOpenASupply() throws Exception {
        // Only a token is taken for the owner, so the app stays signed out while the listings are
        // posted.
        String owner = token("13800000003", "123456");
        seed(owner, "2", "苏州数控车床", "111", "江苏省/苏州市/昆山市", "9成新");
        String mill = seed(owner, "2", "宁波龙门铣床", "212", "浙江省/宁波市/北仑区", "全新");
        // Two supplies and one demand, so the supply tab must leave out the type "4" listing.
        seed(owner, "4", "求购外圆磨床", "321", "江苏省/苏州市/吴中区", "全新");
        View page = page(R.id.id_ll_offer, SupplyDemandFragment.class);
        int rv = R.id.id_recycler_view_demand_supply;
        waitUntil("the supplies", () -> items(page, rv) == 2);
        assertFalse(shown(page, rv).contains("求购外圆磨床"));
        // The banner text is compared exactly, trailing space included.
        assertEquals("供应信息实时更新 ", ((TextView) page.findViewById(R.id.id_tv_advertisement)).getText().toString());

        tap(page.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "车床");
        waitUntil("category 车床", () -> items(page, rv) == 1 && shown(page, rv).contains("苏州数控车床"));
        tap(page.findViewById(R.id.id_rl_select_classify));
        // Category is set back to 全部 before the area filter, so the area filter alone decides the
        // next result.
        pick(popupList(0), "全部");
        tap(page.findViewById(R.id.id_rl_select_area));
        // Area is picked in two levels: a province in the first list of the popup, then a city in
        // the second.
        pick(popupList(0), "浙江省");
        pick(popupList(1), "宁波市");
        waitUntil("area 宁波市", () -> items(page, rv) == 1 && shown(page, rv).contains("宁波龙门铣床"));
        // With area still 宁波市, condition 9成新 leaves nothing: the Ningbo mill is 全新 and the 9成新
        // lathe is in Suzhou.
        tap(page.findViewById(R.id.idRlOldNewDegree));
        pick(popupList(0), "9成新");
        waitUntil("condition 9成新", () -> items(page, rv) == 0);
        tap(page.findViewById(R.id.id_rl_select_area));
        // Area 全国 keeps condition 9成新 in force, so only 苏州数控车床, seeded as 9成新, comes back.
        pick(popupList(0), "全国");
        waitUntil("all areas", () -> items(page, rv) == 1 && shown(page, rv).contains("苏州数控车床"));
        tap(page.findViewById(R.id.idRlOldNewDegree));
        pick(popupList(0), "全部");
        waitUntil("every condition", () -> items(page, rv) == 2);

        // Empty text is refused with a toast before any search is made.
        search(page, "");
        assertEquals("请输入您要搜索的内容！", toast());
        search(page, "铣床");
        waitUntil("the search", () -> items(page, rv) == 1 && shown(page, rv).contains("宁波龙门铣床"));
        // The one row left after the 铣床 search is the mill, so the details must carry its seeded
        // id.
        tap(row(page, rv, 0));
        SupplyDemandDetailsActivity details = next(main(page), SupplyDemandDetailsActivity.class);
        waitUntil("the supply", () -> screenText(details).contains("【供应】宁波龙门铣床"));
        assertEquals(mill, details.getIntent().getStringExtra("supplyId"));
        String text = screenText(details);
        // Checks labels and values the screen fills from the seeded defaults: brand 沈一, count 2
        // with unit 台, and the district.
        assertTrue(text, text.contains("供应详情") && text.contains("供应地址：浙江省/宁波市/北仑区") && text.contains("品       牌：")
                && text.contains("沈一") && text.contains("2台") && text.contains("龙门铣床"));
    }

    @Test
    public void browseTheDemandTabWithFiltersAndSearchThenOpenADemand() throws Exception {
        String owner = token("13800000003", "123456");
        // Two demands and one supply, so the demand tab must show two rows.
        seed(owner, "4", "求购立式加工中心", "411", "广东省/深圳市/宝安区", "全新");
        String lathe = seed(owner, "4", "求购仪表车床", "122", "山东省/青岛市/黄岛区", "7/8成新");
        seed(owner, "2", "供应平面磨床", "311", "广东省/深圳市/福田区", "全新");
        View page = page(R.id.id_ll_supply_demand, DemandListFragment.class);
        int rv = R.id.mRecyclerView;
        waitUntil("the demands", () -> items(page, rv) == 2);
        tap(page.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "加工中心");
        waitUntil("category 加工中心", () -> items(page, rv) == 1 && shown(page, rv).contains("求购立式加工中心"));
        tap(page.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "全部");
        tap(page.findViewById(R.id.id_rl_select_area));
        pick(popupList(0), "山东省");
        pick(popupList(1), "青岛市");
        waitUntil("area 青岛市", () -> items(page, rv) == 1 && shown(page, rv).contains("求购仪表车床"));
        // With area still 青岛市, condition 全新 leaves nothing, since the Qingdao lathe was seeded as
        // 7/8成新.
        tap(page.findViewById(R.id.idRlOldNewDegree));
        pick(popupList(0), "全新");
        waitUntil("condition 全新", () -> items(page, rv) == 0);
        // Condition goes back to 全部 while area stays 青岛市, so the 仪表 search that follows is made
        // within that area.
        tap(page.findViewById(R.id.idRlOldNewDegree));
        pick(popupList(0), "全部");
        search(page, "");
        assertEquals("请输入您要搜索的内容！", toast());
        search(page, "仪表");
        waitUntil("the search", () -> items(page, rv) == 1);
        tap(row(page, rv, 0));
        DemandDetailsActivity details = next(main(page), DemandDetailsActivity.class);
        assertEquals(lathe, details.getIntent().getStringExtra("supplyId"));
        waitUntil("the demand", () -> screenText(details).contains("【采购】求购仪表车床"));
        assertTrue(screenText(details).contains("采购地址：山东省/青岛市/黄岛区"));
        // a reload keeps one set of information rows
        int rows = items(root(details), R.id.mRecyclerView);
        // The refresh event is posted on the default EventBus that the details screen is expected
        // to receive.
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        settle();
        assertEquals(rows, items(root(details), R.id.mRecyclerView));
    }

    // ---- release ----

    @Test
    public void releaseASupplyWithPhotosUnitRegionAndContact() throws Exception {
        signIn("13800000001", "123456");
        View page = page(R.id.id_ll_offer, SupplyDemandFragment.class);
        // The release screen is opened only once the profile has loaded; its contact name and
        // district are then checked as already filled in.
        waitUntil("the profile", () -> JGApplication.getUserTypeBean() != null);
        tap(page.findViewById(R.id.tv_release));
        SupplyDemandReleaseActivity rel = next(main(page), SupplyDemandReleaseActivity.class);
        View v = root(rel);
        assertEquals("张三", ((TextView) v.findViewById(R.id.id_et_contacts)).getText().toString());
        assertEquals("昆山市", ((TextView) v.findViewById(R.id.id_tv_district)).getText().toString());
        // An untouched form is refused with the first missing field's message.
        tap(v.findViewById(R.id.id_btn_release));
        assertEquals("请输入产品的主要信息", toast());

        type(v, R.id.id_et_title, "九成新数控车床转让");
        // The category dialog has three levels, each picked in its own list before id_tv_determine
        // confirms the choice.
        tap(v.findViewById(R.id.mTvModel));
        pick(latestDialog().findViewById(R.id.id_lv_one), "车床");
        pick(latestDialog().findViewById(R.id.id_lv_tow), "数控车床");
        pick(latestDialog().findViewById(R.id.id_lv_three), "卧式数控车床");
        tap(latestDialog().findViewById(R.id.id_tv_determine));
        // With title and category set, the next field refused is the brand.
        tap(v.findViewById(R.id.id_btn_release));
        assertEquals("请填写产品的品牌", toast());
        type(v, R.id.id_et_PinPai, "沈阳");
        type(v, R.id.mEtXingHao, "CAK6150");
        tap(v.findViewById(R.id.id_tv_old_new));
        // Condition, unit and layout form are each chosen from the list of an AlertDialog.
        pick(((android.app.AlertDialog) latestDialog()).getListView(), "9成新");
        type(v, R.id.id_et_number, "3");
        tap(v.findViewById(R.id.tvUnit));
        pick(((android.app.AlertDialog) latestDialog()).getListView(), "套");
        type(v, R.id.id_et_power, "数控");
        tap(v.findViewById(R.id.mTvLayoutForm));
        pick(((android.app.AlertDialog) latestDialog()).getListView(), "卧式");
        tap(v.findViewById(R.id.id_tv_province));
        // photos: the add tile opens the system picker, which returns one picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Row 0 of the photo grid is the add tile.
        tap(row(v, R.id.recyclerView, 0));
        File photo = new File(rel.getCacheDir(), "lathe.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the picker intent the activity started for a result with RESULT_OK and the
        // file's Uri, as a picker returning one picture would.
        shadowOf(rel).receiveResult(shadowOf(rel).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        tap(v.findViewById(R.id.id_btn_release));
        // A successful release finishes the form.
        waitUntil("released", rel::isFinishing);
        JSONObject x = listing("九成新数控车床转让");
        assertEquals("2", x.getString("supplyType"));
        // The three-level category picked above is expected to be stored as "111".
        assertEquals("111", x.getString("category"));
        assertEquals("套", x.getString("unit"));
        // The district was never changed, so the value filled in from the profile is the one
        // stored.
        assertEquals("江苏省/苏州市/昆山市", x.getString("district"));
        // No contact number was typed, so the signed-in user's phone is the one stored.
        assertEquals("13800000001", x.getString("userPhone"));
        // The picked picture must have been uploaded, leaving a URL in pic.
        assertTrue(x.getString("pic").startsWith("http"));
        // The supply tab behind the form picks up the new listing without a manual reload.
        waitUntil("the list shows it", () -> shown(page, R.id.id_recycler_view_demand_supply).contains("九成新数控车床转让"));
    }

    @Test
    public void releaseADemandAfterSigningIn() throws Exception {
        View page = page(R.id.id_ll_supply_demand, DemandListFragment.class);
        tap(page.findViewById(R.id.tv_release));
        // Signed out, the release button shows a sign-in dialog instead of opening the form.
        assertTrue(dialogText().contains("您还没有登录"));
        // Lets a second of clock pass before signing in and tapping again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        signIn("13800000003", "123456");
        waitUntil("the profile", () -> JGApplication.getUserTypeBean() != null);
        tap(page.findViewById(R.id.tv_release));
        DemandReleaseActivity rel = next(main(page), DemandReleaseActivity.class);
        View v = root(rel);
        type(v, R.id.id_et_title, "求购二手摇臂铣床");
        tap(v.findViewById(R.id.mTvModel));
        pick(latestDialog().findViewById(R.id.id_lv_one), "铣床");
        pick(latestDialog().findViewById(R.id.id_lv_tow), "普通铣床");
        tap(latestDialog().findViewById(R.id.id_tv_determine));
        type(v, R.id.id_et_PinPai, "不限");
        type(v, R.id.mEtXingHao, "X6132");
        tap(v.findViewById(R.id.id_tv_old_new));
        pick(((android.app.AlertDialog) latestDialog()).getListView(), "不限");
        type(v, R.id.id_et_number, "1");
        tap(v.findViewById(R.id.tvUnit));
        pick(((android.app.AlertDialog) latestDialog()).getListView(), "台");
        type(v, R.id.id_et_power, "人工");
        tap(v.findViewById(R.id.mTvLayoutForm));
        pick(((android.app.AlertDialog) latestDialog()).getListView(), "立式");
        // A five-digit contact number is refused by the phone format check before anything is
        // posted.
        type(v, R.id.id_et_contact_number, "12345");
        tap(v.findViewById(R.id.id_btn_release));
        assertEquals("手机号格式不正确", toast());
        type(v, R.id.id_et_contact_number, "13900000009");
        tap(v.findViewById(R.id.id_btn_release));
        waitUntil("released", rel::isFinishing);
        JSONObject x = listing("求购二手摇臂铣床");
        assertEquals("4", x.getString("supplyType"));
        // The two-level pick 铣床 then 普通铣床 is expected to be stored as "220".
        assertEquals("220", x.getString("category"));
        assertEquals("13900000009", x.getString("userPhone"));
        assertEquals("台", x.getString("unit"));
    }

    // ---- details ----

    @Test
    public void revealTheContactAsNonMemberAndAsMemberThenCall() throws Exception {
        // Posted by one user and viewed by another, so the contact is hidden behind the membership
        // check.
        String id = seed(token("13800000003", "123456"), "2", "联系方式车床", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        SupplyDemandDetailsActivity d = open(SupplyDemandDetailsActivity.class, id);
        waitUntil("the supply", () -> screenText(d).contains("【供应】联系方式车床"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_ll_supply_demand_recommendation).getVisibility());
        // As a non-member, the covered contact opens the membership dialog, whose button starts
        // OpenMemberActivity while the contact row stays hidden.
        tap(d.findViewById(R.id.id_iv_shelter_contact));
        waitUntil("the membership dialog", () -> dialogText().contains("开通会员后可查看联系方式"));
        tapInDialog("开通会员");
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, d.findViewById(R.id.id_ll_contact).getVisibility());
        // After ApiServer.setMember, the same tap reveals the contact row instead of the dialog.
        ApiServer.setMember("1", true);
        tap(d.findViewById(R.id.id_iv_shelter_contact));
        waitUntil("the phone", () -> d.findViewById(R.id.id_ll_contact).getVisibility() == View.VISIBLE);
        assertEquals("联系电话：13800000003", ((TextView) d.findViewById(R.id.id_tv_contact_information)).getText().toString());
        tap(d.findViewById(R.id.id_tv_phone));
        Intent dial = shadowOf(d).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so the test needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getData().toString());
    }

    @Test
    public void collectAndUncollectASupply() throws Exception {
        String id = seed(token("13800000003", "123456"), "2", "收藏用车床", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        SupplyDemandDetailsActivity d = open(SupplyDemandDetailsActivity.class, id);
        waitUntil("the supply", () -> screenText(d).contains("【供应】收藏用车床"));
        tap(d.findViewById(R.id.rlShouCang));
        // The button text switches to 已收藏 once the server has accepted the collect request.
        waitUntil("collected", () -> "已收藏".contentEquals(((TextView) d.findViewById(R.id.mTvMoreCollection)).getText()));
        // The stored collect row points at the listing by its id.
        assertEquals(id, ApiServer.current().rows("collect").get(0).getString("targetId"));
        tap(d.findViewById(R.id.rlShouCang));
        // A second tap asks for confirmation instead of removing the collection at once.
        assertTrue(dialogText().contains("您已收藏，是否取消！"));
        tapInDialog("取消收藏");
        waitUntil("uncollected", () -> "收藏".contentEquals(((TextView) d.findViewById(R.id.mTvMoreCollection)).getText()));
        // Uncollecting deletes the row, leaving the collect table empty.
        assertTrue(ApiServer.current().rows("collect").isEmpty());
    }

    @Test
    public void reportADemand() throws Exception {
        String id = seed(token("13800000003", "123456"), "4", "举报用求购", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        DemandDetailsActivity d = open(DemandDetailsActivity.class, id);
        waitUntil("the demand", () -> screenText(d).contains("【采购】举报用求购"));
        tap(d.findViewById(R.id.id_tv_more_report));
        SupplyDemandReportActivity report = next(d, SupplyDemandReportActivity.class);
        // Submitting with no content is refused with a toast.
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        assertEquals("请输入举报内容！", toast());
        type(root(report), R.id.id_et_remark, "虚假信息");
        // The report type is chosen by its label in the screen's list.
        pick(report.findViewById(R.id.id_list_view_report), "谣言");
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        waitUntil("reported", report::isFinishing);
        // The complain row records the target listing, the typed content and the chosen type.
        JSONObject c = ApiServer.current().rows("complain").get(0);
        assertEquals(id, c.getString("targetId"));
        assertEquals("虚假信息", c.getString("content"));
        assertEquals("谣言", c.getString("reportType"));
    }

    @Test
    public void shareASupply() throws Exception {
        String id = seed(token("13800000003", "123456"), "2", "分享用车床", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        SupplyDemandDetailsActivity d = open(SupplyDemandDetailsActivity.class, id);
        waitUntil("the supply", () -> screenText(d).contains("【供应】分享用车床"));
        tap(d.findViewById(R.id.rlShare));
        ShareActivity share = next(d, ShareActivity.class);
        // The share title carries the same 【供应】 prefix the details screen shows.
        assertEquals("【供应】分享用车床", share.getIntent().getStringExtra("shareTitle"));
        assertEquals("1", share.getIntent().getStringExtra("shareType"));
        // The share URL ends with the share path and the listing id.
        assertTrue(share.getIntent().getStringExtra("shareUrl").endsWith("/share?id=" + id));
    }

    @Test
    public void editAndDeleteOwnSupplyFromMySupplies() throws Exception {
        signIn("13800000001", "123456");
        // Seeded with the signed-in user's own token so it appears under my supplies; unit is set
        // to 套 so the edit can be checked to keep it.
        seed(JGApplication.getAccess_token(), "2", "我的旧车床", "111", "江苏省/苏州市/昆山市", "全新", "unit", "套");
        // Called only to accept the terms and let the profile load; the page it returns is not
        // used.
        page(R.id.id_ll_home_page, Fragment.class);
        waitUntil("the profile", () -> JGApplication.getUserTypeBean() != null);
        MySupplyListActivity my = start(MySupplyListActivity.class);
        int rv = R.id.id_recycler_view_supply;
        waitUntil("my supply", () -> shown(root(my), rv).contains("我的旧车床"));
        tap(row(root(my), rv, 0));
        MySupplyDemandDetailsActivity d = next(my, MySupplyDemandDetailsActivity.class);
        waitUntil("the details", () -> screenText(d).contains("【供应】我的旧车床"));
        // The edit and close bar is shown on the details of one's own listing.
        assertEquals(View.VISIBLE, d.findViewById(R.id.id_ll_detail_bottom_supply_demand).getVisibility());
        tap(d.findViewById(R.id.id_ll_supply_demand_edit));
        SupplyDemandModificationActivity edit = next(d, SupplyDemandModificationActivity.class);
        assertEquals("我的旧车床", ((TextView) edit.findViewById(R.id.id_et_title)).getText().toString());
        type(root(edit), R.id.id_et_title, "我的新车床");
        type(root(edit), R.id.id_et_number, "5");
        tap(edit.findViewById(R.id.id_btn_release));
        // Waits on the stored row under its new title, since the edit is saved on the server.
        waitUntil("saved", () -> listing("我的新车床") != null);
        // Fields not touched in the edit form keep their stored values.
        assertEquals("套", listing("我的新车床").getString("unit"));
        // The details screen and my list both reload after the edit, without being reopened.
        waitUntil("the details follow", () -> screenText(d).contains("【供应】我的新车床") && screenText(d).contains("5套"));
        waitUntil("my list follows", () -> shown(root(my), rv).contains("我的新车床"));

        // The list is held before deleting so the test can watch it empty after the details screen
        // finishes.
        RecyclerView list = my.findViewById(rv);
        tap(d.findViewById(R.id.id_ll_supply_demand_close));
        // Deleting asks for confirmation first.
        tapInDialog("马上删除");
        waitUntil("deleted", () -> d.isFinishing() && listing("我的新车床") == null);
        waitUntil("my list follows", () -> list.getAdapter().getItemCount() == 0);
    }

    // ---- my lists, my collection ----

    @Test
    public void mySuppliesAndMyDemandsLoadMorePages() throws Exception {
        signIn("13800000001", "123456");
        // Twelve of each type, two more than the first page of ten that my lists load.
        for (int i = 0; i < 12; i++) {
            seed(JGApplication.getAccess_token(), "2", "我的供应" + i, "111", "江苏省/苏州市/昆山市", "全新");
            seed(JGApplication.getAccess_token(), "4", "我的求购" + i, "111", "江苏省/苏州市/昆山市", "全新");
        }
        MySupplyListActivity supplies = start(MySupplyListActivity.class);
        waitUntil("a page of supplies", () -> items(root(supplies), R.id.id_recycler_view_supply) == 10);
        ((SmartRefreshLayout) supplies.findViewById(R.id.id_smart_refresh_layout_supply)).autoLoadMore();
        waitUntil("all supplies", () -> items(root(supplies), R.id.id_recycler_view_supply) == 12);
        TabLayout tabs = supplies.findViewById(R.id.id_tab_supply_demand);
        RecyclerView list = supplies.findViewById(R.id.id_recycler_view_supply);
        // The second tab lists none of the twelve seeded supplies.
        tabs.getTabAt(1).select();
        waitUntil("none awaiting review", () -> list.getAdapter().getItemCount() == 0);

        MyDemandListActivity demands = start(MyDemandListActivity.class);
        waitUntil("a page of demands", () -> items(root(demands), R.id.id_recycler_view_my_demand) == 10);
        ((SmartRefreshLayout) demands.findViewById(R.id.id_smart_refresh_layout_my_demand)).autoLoadMore();
        waitUntil("all demands", () -> items(root(demands), R.id.id_recycler_view_my_demand) == 12);
        // 我的求购11, the last one seeded, shows up only after the second page has loaded.
        assertTrue(shown(root(demands), R.id.id_recycler_view_my_demand).contains("我的求购11"));
    }

    @Test
    public void myCollectionShowsCollectedDemandsAndSupplies() throws Exception {
        String owner = token("13800000003", "123456");
        String supply = seed(owner, "2", "收藏的车床", "111", "江苏省/苏州市/昆山市", "全新");
        String demand = seed(owner, "4", "收藏的求购", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        // Collected through the API directly, so the test starts on the collection screen.
        call(JGApplication.getAccess_token(), "/supply/collect/add", "supplyId", supply);
        call(JGApplication.getAccess_token(), "/supply/collect/add", "supplyId", demand);
        MyCollectionActivity c = start(MyCollectionActivity.class);
        androidx.viewpager.widget.ViewPager pager = c.findViewById(R.id.id_view_pager);
        // instantiateItem hands back the fragment the pager already holds for that position, so
        // its view can be read; position 0 lists collected demands and position 1 supplies.
        View demands = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        waitUntil("collected demands", () -> items(demands, R.id.id_recycler_view_supply_demand) == 1
                && shown(demands, R.id.id_recycler_view_supply_demand).contains("收藏的求购"));
        ((TabLayout) c.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        settle();
        // Selecting the second tab moves the pager to the same position.
        assertEquals(1, pager.getCurrentItem());
        View supplies = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        waitUntil("collected supplies", () -> items(supplies, R.id.id_recycler_view_supply_demand) == 1);
        tap(row(supplies, R.id.id_recycler_view_supply_demand, 0));
        // Tapping a collected supply starts a screen carrying that supply's id.
        assertEquals(supply, shadowOf(c).getNextStartedActivity().getStringExtra("supplyId"));
    }

    // ---- administration ----

    @Test
    public void administratorFiltersListingsAndShieldsOne() throws Exception {
        String owner = token("13800000003", "123456");
        String lathe = seed(owner, "2", "管理用车床", "111", "江苏省/苏州市/昆山市", "全新");
        seed(owner, "4", "管理用铣床求购", "212", "江苏省/苏州市/昆山市", "全新");
        // The admin account gets the administration entry on AdministratorsActivity.
        signIn("13800000002", "admin123");
        AdministratorsActivity admin = start(AdministratorsActivity.class);
        tap(admin.findViewById(R.id.id_tv_administrators_supply_demand));
        SupplyDemandListAdministrationActivity list = next(admin, SupplyDemandListAdministrationActivity.class);
        View v = root(list);
        int rv = R.id.id_recycler_view_supply_seek_administration;
        // The administration list shows both listing types together.
        waitUntil("the listings", () -> items(v, rv) == 2);
        tap(v.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "铣床");
        waitUntil("category 铣床", () -> items(v, rv) == 1 && shown(v, rv).contains("管理用铣床求购"));
        tap(v.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "全部");
        // The type filter 供应 leaves only the supply.
        tap(v.findViewById(R.id.id_rl_select_type));
        pick(popupList(0), "供应");
        waitUntil("type 供应", () -> items(v, rv) == 1 && shown(v, rv).contains("管理用车床"));
        tap(row(v, rv, 0));
        SupplyDemandAdministrationDetailsActivity d = next(list, SupplyDemandAdministrationDetailsActivity.class);
        waitUntil("the details", () -> screenText(d).contains("【供应】管理用车床"));
        // The details show the category by its label.
        assertTrue(screenText(d).contains("分类:卧式数控车床"));
        tap(d.findViewById(R.id.title_right_imageview2));
        assertTrue(dialogText().contains("警告"));
        // Shielding asks for confirmation in a warning dialog; afterwards the stored status is
        // expected to be 0.
        tapInDialog("屏蔽");
        waitUntil("shielded", () -> listing("管理用车床").getIntValue("status") == 0);
        // The selection-state filter 屏蔽 together with type 供应 lists only the shielded lathe.
        tap(v.findViewById(R.id.id_rl_select_selection_state));
        pick(popupList(0), "屏蔽");
        waitUntil("shielded listings", () -> items(v, rv) == 1 && shown(v, rv).contains("管理用车床"));
        assertEquals(lathe, listing("管理用车床").getString("id"));
    }

    // ---- details that did not load, recommendations that failed ----

    @Test
    public void collectAndShareWaitForTheDetailsToLoad() throws Exception {
        String id = seed(token("13800000003", "123456"), "2", "未加载的车床", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        // While the details request fails with code "001", none of the three details screens has a
        // listing loaded.
        whileFailing("/supply/getDetail", "001", () -> {
            for (Class<? extends Activity> type : java.util.Arrays.asList(SupplyDemandDetailsActivity.class,
                    DemandDetailsActivity.class, MySupplyDemandDetailsActivity.class)) {
                Activity d = open(type, id);
                tap(d.findViewById(R.id.rlShouCang));
                tap(d.findViewById(R.id.rlShare));
                // Neither collect nor share starts another screen when no details have loaded.
                assertEquals(null, shadowOf(d).getNextStartedActivity());
            }
            SupplyDemandAdministrationDetailsActivity admin = open(SupplyDemandAdministrationDetailsActivity.class, id);
            // The administration details screen keeps collect and share in a popup opened from the
            // title bar.
            tap(admin.findViewById(R.id.title_right_imageview1));
            View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            tap(more.findViewById(R.id.id_tv_more_collection));
            tap(more.findViewById(R.id.id_tv_more_share));
            assertEquals(null, shadowOf(admin).getNextStartedActivity());
        });
        // None of those collect taps reached the server.
        assertTrue(ApiServer.current().rows("collect").isEmpty());
    }

    @Test
    public void detailsStayWhenRecommendationsFail() throws Exception {
        String id = seed(token("13800000003", "123456"), "2", "推荐失败的车床", "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000001", "123456");
        // Only the recommendation request fails here; the details request still answers.
        whileFailing("/supply/getRecommendList", "001", () -> {
            SupplyDemandDetailsActivity d = open(SupplyDemandDetailsActivity.class, id);
            MySupplyDemandDetailsActivity mine = open(MySupplyDemandDetailsActivity.class, id);
            for (Activity x : new Activity[]{d, mine}) {
                // x is a fresh variable on each pass of the loop, so the lambda can use it.
                waitUntil("the supply", () -> screenText(x).contains("【供应】推荐失败的车床"));
                settle();
                // The screen keeps the details and shows an empty recommendation list.
                assertEquals(0, items(root(x), R.id.id_recycler_view_supply));
            }
        });
    }

    @Test
    public void administratorListLoadsEveryPageAfterFailuresAndReloads() throws Exception {
        String owner = token("13800000003", "123456");
        // Twenty-five supplies with pages of ten: two full pages and a last page of five.
        for (int i = 0; i < 25; i++) seed(owner, "2", "分页车床" + i, "111", "江苏省/苏州市/昆山市", "全新");
        signIn("13800000002", "admin123");
        var screen = Robolectric.buildActivity(SupplyDemandListAdministrationActivity.class).setup();
        View v = root(screen.get());
        int rv = R.id.id_recycler_view_supply_seek_administration;
        SmartRefreshLayout layout = v.findViewById(R.id.id_smart_refresh_layout);
        waitUntil("the first page", () -> items(v, rv) == 10);
        for (String failure : new String[]{"500", "001"}) {
            // A failed load more, whether HTTP 500 or code "001", leaves the ten rows already
            // shown.
            whileFailing("/supply/getList", failure, layout::autoLoadMore);
            assertEquals(10, items(v, rv));
        }
        // These loads reach 20 and then 25 only if the failed page is asked for again; had the
        // page number moved on with each of the two failures, the next request would land past the
        // last page and add nothing.
        layout.autoLoadMore();
        waitUntil("the second page", () -> items(v, rv) == 20);
        layout.autoLoadMore();
        waitUntil("the last page", () -> items(v, rv) == 25);
        // back from a detail screen, or a refresh event: page 0 again, and the later pages load again
        screen.pause().resume();
        waitUntil("the first page again", () -> items(v, rv) == 10);
        layout.autoLoadMore();
        waitUntil("the second page again", () -> items(v, rv) == 20);
        layout.autoLoadMore();
        waitUntil("the last page again", () -> items(v, rv) == 25);
        // The refresh event also resets the list to the first page, and paging works again
        // afterwards.
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        waitUntil("the first page after the event", () -> items(v, rv) == 10);
        layout.autoLoadMore();
        waitUntil("the second page after the event", () -> items(v, rv) == 20);
    }

    @Test
    public void releaseAndEditEndWithAMessageWhenTheVideoOrItsCoverFailsToUpload() throws Exception {
        signIn("13800000001", "123456");
        page(R.id.id_ll_home_page, Fragment.class);
        waitUntil("the profile", () -> JGApplication.getUserTypeBean() != null);
        // Both release screens are filled the same way, except for the contact fields that the
        // profile supplies.
        for (Class<? extends Activity> type : java.util.Arrays.asList(SupplyDemandReleaseActivity.class, DemandReleaseActivity.class)) {
            Activity rel = start(type);
            View v = root(rel);
            type(v, R.id.id_et_title, "视频上传失败的" + type.getSimpleName());
            tap(v.findViewById(R.id.mTvModel));
            pick(latestDialog().findViewById(R.id.id_lv_one), "铣床");
            pick(latestDialog().findViewById(R.id.id_lv_tow), "普通铣床");
            tap(latestDialog().findViewById(R.id.id_tv_determine));
            type(v, R.id.id_et_PinPai, "沈阳");
            type(v, R.id.mEtXingHao, "X6132");
            tap(v.findViewById(R.id.id_tv_old_new));
            pick(((android.app.AlertDialog) latestDialog()).getListView(), "全新");
            type(v, R.id.id_et_number, "1");
            type(v, R.id.id_et_power, "人工");
            tap(v.findViewById(R.id.mTvLayoutForm));
            pick(((android.app.AlertDialog) latestDialog()).getListView(), "立式");
            // Both upload failures are tried in turn before checking that nothing was posted.
            releaseWhileUploadsFail(rel);
            // No listing with that title reached the server.
            assertEquals(null, listing("视频上传失败的" + type.getSimpleName()));
        }
        String id = seed(JGApplication.getAccess_token(), "2", "视频上传失败的修改", "111", "江苏省/苏州市/昆山市", "全新");
        MySupplyDemandDetailsActivity d = open(MySupplyDemandDetailsActivity.class, id);
        waitUntil("the details", () -> screenText(d).contains("【供应】视频上传失败的修改"));
        tap(d.findViewById(R.id.id_ll_supply_demand_edit));
        SupplyDemandModificationActivity edit = next(d, SupplyDemandModificationActivity.class);
        // Only the count is changed, so a stored count other than the seeded "2" would mean the
        // edit went through.
        type(root(edit), R.id.id_et_number, "7");
        releaseWhileUploadsFail(edit);
        assertEquals("2", listing("视频上传失败的修改").getString("count"));
    }

    /** Picks a video that has a first frame, then taps release while the video upload fails and again while the cover upload fails. */
    static void releaseWhileUploadsFail(Activity form) throws Exception {
        // Media permissions are granted so that tapping the video tile opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // System.nanoTime gives each call a new file name in the cache directory.
        File video = new File(form.getCacheDir(), System.nanoTime() + "v.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A frame registered for this path at time 0 lets the shadow MediaMetadataRetriever return
        // a bitmap for the picked video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0,
                android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888));
        tap(form.findViewById(R.id.id_iv_video_url));
        // Answers the picker with RESULT_OK and the video's Uri.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        settle();
        // The first round fails /uploadFile and the second fails /uploadImage, so each upload's
        // failure is checked on its own.
        for (String upload : new String[]{"/uploadFile", "/uploadImage"}) {
            // Toasts are cleared so the wait below can only be satisfied by this round's message,
            // not by the one left from the previous round.
            org.robolectric.shadows.ShadowToast.reset();
            whileFailing(upload, "500", () -> {
                tap(form.findViewById(R.id.id_btn_release));
                // The same message is expected from the supply form, the demand form and the edit
                // form alike.
                waitUntil("the failure shown", () -> "供应发布失败".equals(toast()));
            });
            // The latest dialog must no longer be showing after the failure.
            assertFalse(latestDialog().isShowing());
        }
    }

    @Test
    public void supplyListAsksAgainForAPageThatFailed() throws Exception {
        String owner = token("13800000003", "123456");
        // Twenty-one supplies, one more than this tab's first page of twenty.
        for (int i = 0; i < 21; i++) seed(owner, "2", "翻页供应" + i, "111", "江苏省/苏州市/昆山市", "全新");
        // Counts every approved supply on the server, since the tab lists those too.
        int total = listed("2");
        View page = page(R.id.id_ll_offer, SupplyDemandFragment.class);
        int rv = R.id.id_recycler_view_demand_supply;
        SmartRefreshLayout layout = page.findViewById(R.id.id_smart_refresh_layout);
        waitUntil("the first page", () -> items(page, rv) == 20);
        for (String code : new String[]{"500", "001"}) {
            // Two failed loads in a row, an HTTP 500 and then code "001".
            whileFailing("/supply/getList", code, layout::autoLoadMore);
        }
        layout.autoLoadMore();
        // A second page of twenty on top of the first: with exactly 21 listings the count becomes
        // 21, and it is capped at 40 when more exist.
        waitUntil("the second page", () -> items(page, rv) == Math.min(total, 40));
    }

    @Test
    public void demandListPagesOnAfterAFailedPageAndAfterASearchFromTheLastPage() throws Exception {
        String owner = token("13800000003", "123456");
        for (int i = 0; i < 21; i++) seed(owner, "4", "翻页求购" + i, "111", "江苏省/苏州市/昆山市", "全新");
        // The expected count after two pages: all listed demands, but at most 40.
        int total = Math.min(listed("4"), 40);
        View page = page(R.id.id_ll_supply_demand, DemandListFragment.class);
        int rv = R.id.mRecyclerView;
        SmartRefreshLayout layout = page.findViewById(R.id.mSmartRefreshLayout);
        waitUntil("the first page", () -> items(page, rv) == 20);
        // One failed load, then a load that must still bring the second page.
        whileFailing("/supply/getList", "500", layout::autoLoadMore);
        layout.autoLoadMore();
        waitUntil("the second page", () -> items(page, rv) == total);
        // Searching from the last page starts over at the first page, and load more then works
        // again.
        tap(page.findViewById(R.id.rlSearch));
        waitUntil("the first page again", () -> items(page, rv) == 20);
        layout.autoLoadMore();
        waitUntil("the second page again", () -> items(page, rv) == total);
    }

    @Test
    public void mySuppliesShowTheLatestReloadWhenAnEarlierOneAnswersFirst() throws Exception {
        signIn("13800000003", "123456");
        String token = JGApplication.getAccess_token();
        seed(token, "2", "早先的我的供应", "111", "江苏省/苏州市/昆山市", "全新");
        // Built with setup() directly, without the terms step that page() goes through.
        MySupplyListActivity my = Robolectric.buildActivity(MySupplyListActivity.class).setup().get();
        RecyclerView list = my.findViewById(R.id.id_recycler_view_supply);
        settle();
        // The first reload; its reply has to arrive ahead of the second one.
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        Thread.sleep(500); // that reload has answered, its reply waits on the main thread
        seed(token, "2", "刚发布的我的供应", "111", "江苏省/苏州市/昆山市", "全新");
        // The second reload is made after the new supply has been posted, so only its reply
        // contains it.
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        settle();
        // The count the latest reload should give is read straight from the API after both reloads
        // were posted.
        int approved = call(token, "/mine/getSupplyList", "dealStatus", "0", "supplyType", "2", "size", "10")
                .getJSONObject("data").getJSONArray("content").size();
        waitUntil("the reloaded supplies", () -> list.getAdapter().getItemCount() == approved);
        // Settling again and asserting after the wait catches a late reply from the first reload
        // overwriting the list.
        settle();
        assertEquals(approved, list.getAdapter().getItemCount());
    }

    static int listed(String supplyType) throws Exception {
        // No token is passed; size 1000 fetches every listing of the type with status "1" in one
        // page.
        return call(null, "/supply/getList", "supplyType", supplyType, "status", "1", "size", "1000").getJSONObject("data").getJSONArray("content").size();
    }
}
