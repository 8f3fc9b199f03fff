/*
 * Robolectric tests drive the company lists, the company page, the business-card screens and the
 * personal-profile forms against the ApiServer backend, checking rendered rows, toasts, dialogs,
 * started intents and the server's stored user rows. Each test opens its screen, waits for data to
 * arrive, acts through the click helper, and then reads either the views or the server rows. The
 * click helper reruns the @Before clock advance so NoDoubleClickUtils accepts every programmed
 * click, then idles the main looper so posted work finishes. MainActivity started through
 * startMain is kept in a field so the @After method can tear it down. Several tests seed posts or
 * users through server calls first, and some make an endpoint fail with whileFailing to check how
 * a screen recovers.
 */
package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.lathe.adapter.businesscard.HomeCompanyAdapter;
import com.tellalin.lathe.adapter.businesscard.HomeDemandAdapter1;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.entity.businesscard.BusinessCardBean;
import com.tellalin.lathe.entity.businesscard.CardDetailBean;
import com.tellalin.lathe.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.lathe.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.lathe.ui.activity.businesscard.CompanyDetailsListActivity;
import com.tellalin.lathe.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.tellalin.lathe.ui.activity.businesscard.RecommendCompanyActivity;
import com.tellalin.lathe.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.lathe.ui.activity.home.PopularCompanyActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ClippingViewActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.ui.activity.user.PersonalInfoActivity;
import com.tellalin.lathe.utlis.SharedPreferencesHelper;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

/** Companies, business cards and the personal profile (issue 11). */
public class CompanyTest extends AppTestBase {
    /**
     * Two company names that the list tests check row text against. JINGGONG is the name the
     * company page of userId 3 shows, and ADMIN_CO is the only one of the two that the Shanghai
     * area filter keeps.
     */
    private static final String JINGGONG = "苏州精工机床有限公司", ADMIN_CO = "车床网运营中心";

    /**
     * Walks the hot-company list through its keyword, identity and area filters, then opens the
     * first remaining company.
     */
    @Test
    public void hotCompaniesByKeywordIdentityAndArea() {
        RecommendCompanyActivity a = start(RecommendCompanyActivity.class);
        RecyclerView rv = a.findViewById(R.id.rlv);
        // The unfiltered list must hold both names first, so each later check that one name
        // disappears shows that a filter narrowed the list.
        waitUntil("hot companies", () -> rows(rv).contains(JINGGONG) && rows(rv).contains(ADMIN_CO));
        EditText search = a.findViewById(R.id.id_et_search);
        // Focus is set on the view and on the activity's shadow so that the Enter key reaches the
        // screen as an action from the focused search field; with the field still empty, the
        // screen answers with a toast instead of searching.
        search.requestFocus();
        shadowOf(a).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        search.setText("精工");
        click(a.findViewById(R.id.rlSearch));
        waitUntil("keyword", () -> rows(rv).contains(JINGGONG) && !rows(rv).contains(ADMIN_CO));
        // Clearing the text alone, with no search click, must reload the full list.
        search.setText("");
        waitUntil("keyword cleared", () -> rows(rv).contains(ADMIN_CO));
        click(a.findViewById(R.id.id_rl_select_identity));
        // Column 0 is the popup's only list here; picking a manufacturer identity drops ADMIN_CO.
        pickInPopup(0, "机床厂家");
        waitUntil("identity", () -> rows(rv).contains(JINGGONG) && !rows(rv).contains(ADMIN_CO));
        click(a.findViewById(R.id.id_rl_select_identity));
        // Identity is reset to all before the area filter, because the identity filter already
        // dropped ADMIN_CO and the Shanghai check below expects to find it.
        pickInPopup(0, "全部");
        click(a.findViewById(R.id.id_rl_select_area));
        // The area popup holds two lists: column 0 for the province, then column 1 for the city.
        pickInPopup(0, "上海市");
        pickInPopup(1, "上海市");
        waitUntil("area", () -> rows(rv).contains(ADMIN_CO) && !rows(rv).contains(JINGGONG));
        // After the Shanghai filter, row 0 is ADMIN_CO, so the company page must open for userId
        // "2".
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PopularCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("userId"));
    }

    /**
     * Loads the company page for userId 3 and checks its banners, products, introduction tab, dial
     * action and the share action before and after sign-in.
     */
    @Test
    public void companyPageShowsBannersProductsIntroductionAndCallsAndShares() {
        PopularCompanyActivity a = Robolectric.buildActivity(PopularCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PopularCompanyActivity.class).putExtra("userId", "3")).setup().get();
        waitUntil("company", () -> screenText(a).contains(JINGGONG));
        // The whole screen text is the failure message, so a mismatch shows what was rendered.
        assertTrue(screenText(a), screenText(a).contains("李四") && screenText(a).contains("江苏省/苏州市/吴中区"));
        // The two banners show different picture sets: two pictures in mBanner and one in
        // mBanner1.
        assertEquals(2, ((Banner) a.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(1, ((Banner) a.findViewById(R.id.mBanner1)).getRealCount());
        RecyclerView products = a.findViewById(R.id.mRecyclerView);
        // Lets the list lay out, so findViewHolderForAdapterPosition returns bound holders instead
        // of null.
        layout();
        assertTrue(texts(products.findViewHolderForAdapterPosition(1).itemView).contains("VMC850 立式加工中心"));
        // Clicking product row 1 must preview that picture: imagePosition is the row's index, and
        // imageList carries both product pictures.
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("imagePosition", -1));
        assertEquals(2, preview.getStringArrayListExtra("imageList").size());
        TabLayout tabs = a.findViewById(R.id.tab);
        // Tab index 1 is the introduction tab, which makes llJianJie visible.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llJianJie).getVisibility());
        assertTrue(texts(a.findViewById(R.id.llJianJie)).get(0).contains("专业生产数控车床"));
        a.findViewById(R.id.imageView6).performClick();
        // The dial intent carries the company's phone as a tel: URI.
        assertEquals("tel:13800000003", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.rlShare).performClick();
        // Sharing while signed out only shows a login prompt. That dialog is dismissed so the
        // later share is not blocked by it.
        assertTrue(dialogText().contains("请先登录"));
        latestDialog().dismiss();
        signIn("13800000001", "123456");
        a.findViewById(R.id.rlShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(JINGGONG, share.getStringExtra("shareTitle"));
        // The share link ends with the userId the page was opened for.
        assertTrue(share.getStringExtra("shareUrl").endsWith("/share?id=3"));
    }

    /**
     * Checks the company list of classification 1 under a keyword search and two area choices.
     */
    @Test
    public void categoryCompaniesSearchAndArea() {
        CompanyDetailsListActivity a = Robolectric.buildActivity(CompanyDetailsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsListActivity.class)
                        .putExtra("manufacturerClassificationId", "1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rlv);
        waitUntil("lathe companies", () -> rows(rv).contains(JINGGONG));
        // The class name is on screen, and ADMIN_CO, which is not in this class, is not listed.
        assertTrue(screenText(a).contains("车床") && !rows(rv).contains(ADMIN_CO));
        EditText search = a.findViewById(R.id.id_et_search);
        search.setText("磨床厂");
        click(a.findViewById(R.id.id_tv_search));
        // The adapter's item count is checked rather than the rows, because an empty row list
        // would also match before the first load.
        waitUntil("search", () -> rv.getAdapter().getItemCount() == 0);
        search.setText("");
        waitUntil("search cleared", () -> rows(rv).contains(JINGGONG));
        click(a.findViewById(R.id.id_rl_select_area));
        pickInPopup(0, "上海市");
        pickInPopup(1, "上海市");
        // This class has no company in Shanghai, so the list empties; reopening the area popup and
        // picking Suzhou brings JINGGONG back.
        waitUntil("area", () -> rv.getAdapter().getItemCount() == 0);
        click(a.findViewById(R.id.id_rl_select_area));
        pickInPopup(0, "江苏省");
        pickInPopup(1, "苏州市");
        waitUntil("area Suzhou", () -> rows(rv).contains(JINGGONG));
    }

    /**
     * Seeds 12 supply posts, 11 demand posts and one circle post for user 3, so the supply and
     * demand tabs each need a second page of 10.
     */
    @Test
    public void cardDetailsTabsPageThroughListsAndCall() throws Exception {
        String token = token("13800000003", "123456");
        for (int i = 0; i < 12; i++) call(token, "/supply/add", "supplyType", "2", "title", "供应车床" + i, "district", "江苏省/苏州市/吴中区");
        for (int i = 0; i < 11; i++) call(token, "/supply/add", "supplyType", "4", "title", "求购磨床" + i, "district", "江苏省/苏州市/吴中区");
        call(token, "/circle/add", "title", "新厂房投产", "content", "新厂房投产");
        // The card detail comes from the same server and goes through a JSON round trip into
        // CardDetailBean, which the screen receives as an extra.
        CardDetailBean card = JSON.parseObject(call(token, "/card/getDetail", "userId", "3").toJSONString(), CardDetailBean.class);
        BusinessCardDetailsActivity a = Robolectric.buildActivity(BusinessCardDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardDetailsActivity.class)
                        .putExtra("userId", "3").putExtra("cardDetailBean", card)).setup().get();
        RecyclerView circles = a.findViewById(R.id.mSmartRefreshLayoutCircle), supply = a.findViewById(R.id.mRecyclerView),
                demand = a.findViewById(R.id.mRecyclerViewDemand);
        // The circle tab is shown first and lists the single seeded circle post.
        waitUntil("circle tab", () -> circles.getAdapter().getItemCount() == 1);
        assertTrue(screenText(a).contains(JINGGONG) && screenText(a).contains("机床厂家"));
        layout();
        // this screen handles no CircleListBus, so the rows show no share, collect, comment or delete
        assertEquals(View.GONE, circles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_tv_share).getVisibility());
        // A circle row click must open CircleDetailsActivity with the post's circleId.
        click(circles.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("circleId"));
        // One SmartRefreshLayout serves the supply and demand tabs, so autoLoadMore loads the next
        // page of whichever tab is selected.
        com.scwang.smartrefresh.layout.SmartRefreshLayout smart = a.findViewById(R.id.mSmartRefreshLayout);
        a.findViewById(R.id.tvSupply).performClick();
        waitUntil("supply page 1", () -> supply.getAdapter().getItemCount() == 10);
        smart.autoLoadMore();
        // Page 2 of 12 supply posts adds 2 rows: 10 + 2 = 12.
        waitUntil("supply page 2", () -> supply.getAdapter().getItemCount() == 12);
        a.findViewById(R.id.tvDemand).performClick();
        waitUntil("demand page 1", () -> demand.getAdapter().getItemCount() == 10);
        smart.autoLoadMore();
        waitUntil("demand page 2", () -> demand.getAdapter().getItemCount() == 11);
        // 11 distinct titles show that page 2 appended the remaining post and did not repeat a row
        // of page 1.
        assertEquals(11, ((HomeDemandAdapter1) demand.getAdapter()).getData().stream().map(x -> x.getTitle()).distinct().count());
        a.findViewById(R.id.rlPhone).performClick();
        assertEquals("tel:13800000003", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * The card list must include the card with the seeded contact line, and its dialog must show
     * the card's company, phone and main business.
     */
    @Test
    public void cardListShowsCardsAndTheCardDialog() {
        BusinessCardListActivity a = start(BusinessCardListActivity.class);
        RecyclerView rv = a.findViewById(R.id.id_recycler_view_card);
        waitUntil("cards", () -> rv.getAdapter().getItemCount() >= 3);
        layout();
        // Only laid-out children are searched, so the wanted card must be on screen after layout.
        View li = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains("联系人：李四")) li = rv.getChildAt(i);
        }
        assertNotNull(li);
        assertTrue(texts(li).contains(JINGGONG));
        click(li);
        waitUntil("card dialog", () -> dialogText().contains(JINGGONG));
        assertTrue(dialogText().contains("13800000003") && dialogText().contains("数控车床 CK6150"));
        // The phone view inside the card dialog dials the card's number.
        latestDialog().findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:13800000003", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * A newly registered user applies as a company of classification 4, checks the form's
     * validation order, then saves a second time from a prefilled form.
     */
    @Test
    public void applyingToJoinAsACompany() throws Exception {
        // A fresh account has no company data, so the form starts empty.
        register("13900000011");
        signIn("13900000011", "123456");
        CompanyDetailsListActivity list = Robolectric.buildActivity(CompanyDetailsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsListActivity.class)
                        .putExtra("manufacturerClassificationId", "4")).setup().get();
        // Lets the list finish loading before the title's right text is clicked.
        settle();
        list.findViewById(R.id.title_right_textview).performClick();
        Intent apply = shadowOf(list).getNextStartedActivity();
        // The apply form is opened with the list's classification id, and that id is what the
        // server stores below.
        assertEquals("4", apply.getStringExtra("manufacturerClassificationId"));
        EditEnterpriseInformationActivity a = Robolectric.buildActivity(EditEnterpriseInformationActivity.class, apply).setup().get();
        settle();
        click(a.findViewById(R.id.id_btn_preservation));
        // Validation runs in order: with every field empty, the company name is reported first;
        // once the name fields are filled, the identity comes next.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.id_et_corporate_name)).setText("无锡恒力镗铣床厂");
        ((EditText) a.findViewById(R.id.id_et_member_name)).setText("王五");
        ((EditText) a.findViewById(R.id.id_et_main_business)).setText("数控镗铣床");
        click(a.findViewById(R.id.id_btn_preservation));
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.id_ll_identity));
        clickText(latestDialog().getWindow().getDecorView(), "经销商");
        // The list indexes 2, 1 and 0 pick the province, city and district that are stored as the
        // district asserted below.
        pickArea(a, 2, 1, 0);
        // Permissions are granted before the add-picture click, so the screen can go on to open
        // the picker.
        grantMedia();
        click(a.findViewById(R.id.id_tv_add_product_diagram));
        pickPicture(a);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView_company_product_diagram)).getAdapter().getItemCount());
        click(a.findViewById(R.id.id_btn_preservation));
        // The form finishes only after a successful save, so isFinishing marks the save as done.
        waitUntil("saved", a::isFinishing);
        JSONObject me = user("13900000011");
        // The four fields are joined with a bar, so a single assertEquals reports all of them at
        // once.
        assertEquals("无锡恒力镗铣床厂|经销商|江苏省/无锡市/锡山区|4", me.getString("companyName") + "|" + me.getString("userType")
                + "|" + me.getString("district") + "|" + me.getString("manufacturerClassificationId"));
        // The product picture is uploaded before the save, so the stored value begins with the
        // file host and not with a local path.
        assertTrue(me.getString("productPic").startsWith(ApiServer.current().fileHost()));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.sm_refresh)).autoRefresh();
        waitUntil("new company listed", () -> rows(list.findViewById(R.id.rlv)).contains("无锡恒力镗铣床厂"));

        // the form opens with the profile's values, and a save keeps what is left as it is
        startMain();
        // The form is prefilled from the profile held in JGApplication, so the test waits until
        // that profile carries the new company name.
        waitUntil("the profile", () -> JGApplication.getUserTypeBean() != null
                && "无锡恒力镗铣床厂".equals(JGApplication.getUserTypeBean().getData().getCompanyName()));
        // The same apply intent is reused, so the form opens for classification 4 again.
        EditEnterpriseInformationActivity again = Robolectric.buildActivity(EditEnterpriseInformationActivity.class, apply).setup().get();
        assertEquals("锡山区", ((TextView) again.findViewById(R.id.id_tv_district)).getText().toString());
        ((EditText) again.findViewById(R.id.id_et_main_business)).setText("数控镗铣床、龙门铣床");
        click(again.findViewById(R.id.id_btn_preservation));
        waitUntil("saved again", again::isFinishing);
        JSONObject after = user("13900000011");
        // Only the main business changed. The company name, identity and product picture must
        // equal their earlier values, so the save kept the earlier picture value.
        assertEquals("无锡恒力镗铣床厂|经销商|数控镗铣床、龙门铣床|" + me.getString("productPic"), after.getString("companyName") + "|"
                + after.getString("userType") + "|" + after.getString("mainBusiness") + "|" + after.getString("productPic"));
    }

    /**
     * Edits the profile from the mine page and checks the server row and the still-open mine page
     * after the save.
     */
    @Test
    public void profileShowsEditsAndSavesAndTheMinePageFollows() {
        signIn("13800000001", "123456");
        MainActivity main = startMain();
        // The mine tab loads its data asynchronously, so the test waits for the user's name before
        // opening the profile row.
        click(main.findViewById(R.id.id_ll_mine));
        settle();
        waitUntil("mine page", () -> screenText(main).contains("张三"));
        click(main.findViewById(R.id.id_rl_mine_data));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), open.getComponent().getClassName());
        // The profile screen is built from the exact intent the mine page started.
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
        EditText name = a.findViewById(R.id.id_et_member_name);
        // Profile fields fill asynchronously, so the name field is polled.
        waitUntil("profile", () -> "张三".equals(name.getText().toString()));
        assertTrue(screenText(a), screenText(a).contains("终端用户") && screenText(a).contains("昆山市"));
        click(a.findViewById(R.id.id_ll_identity));
        clickText(latestDialog().getWindow().getDecorView(), "机床厂家");
        // The list indexes 3, 0 and 1 give the province, city and district asserted below.
        pickArea(a, 3, 0, 1);
        name.setText("张三丰");
        ((EditText) a.findViewById(R.id.id_et_corporate_name)).setText("昆山张记机械");
        click(a.findViewById(R.id.id_btn_preservation));
        waitUntil("saved", a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject me = user("13800000001");
        assertEquals("张三丰|机床厂家|浙江省/杭州市/萧山区", me.getString("name") + "|" + me.getString("userType") + "|" + me.getString("district"));
        // The same MainActivity instance, never restarted, must show the new name and company.
        waitUntil("mine page follows", () -> screenText(main).contains("张三丰") && screenText(main).contains("昆山张记机械"));
    }

    /**
     * Picks a head picture, crops it in ClippingViewActivity, and checks that the save uploads it.
     */
    @Test
    public void headPictureIsPickedCroppedAndUploaded() throws Exception {
        signIn("13800000001", "123456");
        PersonalInfoActivity a = start(PersonalInfoActivity.class);
        grantMedia();
        click(a.findViewById(R.id.id_iv_head_portrait));
        pickPicture(a);
        // Picking the picture leads the screen to start the crop activity for a result.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ClippingViewActivity.class.getName(), crop.intent.getComponent().getClassName());
        ClippingViewActivity clip = Robolectric.buildActivity(ClippingViewActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.title_right_textview).performClick();
        // Confirming the crop returns result code 666 and puts the cropped file path in the "news"
        // extra; the file must not be empty.
        assertEquals(666, shadowOf(clip).getResultCode());
        String cropped = shadowOf(clip).getResultIntent().getStringExtra("news");
        assertTrue(new File(cropped).length() > 0);
        // The crop result is handed back by hand, with the same request intent, because
        // Robolectric does not route results between separately built activities.
        shadowOf(a).receiveResult(crop.intent, 666, shadowOf(clip).getResultIntent());
        click(a.findViewById(R.id.id_btn_preservation));
        waitUntil("saved", a::isFinishing);
        String avatar = user("13800000001").getString("avatarUrl");
        // The stored avatar URL must begin with the file host, which shows that the cropped file
        // was uploaded.
        assertTrue(avatar, avatar.startsWith(ApiServer.current().fileHost()));
    }

    /**
     * A new user with an empty profile who tries to publish is asked to complete it first, and the
     * dialog's button opens PersonalInfoActivity.
     */
    @Test
    public void anIncompleteProfileIsSentToPersonalInfoBeforePublishing() throws Exception {
        register("13900000012");
        signIn("13900000012", "123456");
        MainActivity main = startMain();
        click(main.findViewById(R.id.id_ll_supply_demand));
        settle();
        click(main.findViewById(R.id.tv_release));
        assertTrue(dialogText().contains("资料还不完善"));
        clickText(latestDialog().getWindow().getDecorView(), "去完善");
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** NoDoubleClickUtils' 500 ms guard outlives a test while the clock starts anew: move the clock until a click gets through. */
    @Before
    public void clearClickGuard() {
        while (NoDoubleClickUtils.isDoubleClick()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The probe that finally gets through may itself count as a click, so the clock is moved
        // past the 500 ms guard once more for the real click that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Every UI click in these tests goes through here, so the double-click guard never drops one,
     * and the looper is idled so work posted by the click runs before the next step.
     */
    private void click(View v) {
        clearClickGuard();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    private ActivityController<MainActivity> mainController;

    /** MainActivity with the privacy terms accepted; destroyed after the test so it leaves EventBus. */
    private MainActivity startMain() {
        // The privacy terms are stored as accepted before MainActivity is created, so it opens its
        // normal pages.
        SharedPreferencesHelper.saveProtocolAccepted(true);
        // The controller is kept so destroyMain can take the activity through its lifecycle.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return mainController.get();
    }

    @After
    public void destroyMain() {
        // The field stays null in tests that never call startMain; the pause, stop and destroy
        // calls follow the lifecycle order.
        if (mainController != null) mainController.pause().stop().destroy();
    }

    /**
     * Runs main-looper work due within the next 20 ms, which gives posted layout passes time to
     * create RecyclerView children after new data.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The company names shown in a list of HomeCompanyAdapter rows. */
    private static List<String> rows(RecyclerView rv) {
        // The rows are read from attached children, so only laid-out rows are seen; every text in
        // each row is added, not just the company name.
        layout();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.addAll(texts(rv.getChildAt(i)));
        return out;
    }

    /** Picks a row by its text in the latest popup's list (column 0, or 1 in the area popup's city list). */
    private static void pickInPopup(int column, String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // If the content's child at the given column is a ListView it is used; otherwise the first
        // ListView found depth-first in the content is used, and column is ignored.
        ListView list = content instanceof ViewGroup && ((ViewGroup) content).getChildAt(column) instanceof ListView
                ? (ListView) ((ViewGroup) content).getChildAt(column) : findList(content);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                // A fresh row view is built with getView. Its pop_list_item_layout gets the click
                // when present, because such rows handle the click there; otherwise the ListView's
                // item click is fired.
                View row = list.getAdapter().getView(i, null, list), item = row.findViewById(R.id.pop_list_item_layout);
                if (item != null) item.performClick();
                else list.performItemClick(row, i, i);
                // Lets the choice take effect, such as a province filling the city list or the
                // list reloading.
                settle();
                return;
            }
        }
        // Failing here names the missing entry instead of leaving a null pointer later.
        throw new AssertionError("no " + text + " in the popup");
    }

    /**
     * Depth-first search that returns the first ListView, or null when the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Clicks each TextView in the tree whose text equals the given text; contentEquals compares a
     * CharSequence, so styled text matches too.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }

    /** Province, city and district by their places in the area stand-in's lists. */
    private void pickArea(Activity a, int province, int city, int district) {
        // The ids and picks arrays are parallel. Province, city and district are chosen in that
        // order, since each list depends on the one before.
        int[] ids = {R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district}, picks = {province, city, district};
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(ids[i]));
            // Each field opens an AlertDialog list, and clickOnItem picks by index, for example
            // picks[0] = 2 takes the third province.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(picks[i]);
            layout();
        }
    }

    private static void grantMedia() {
        // The newer media permissions and the older storage permission are all granted, so the
        // screen's check passes whichever permission it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the picker the screen just opened with a small PNG. */
    private static void pickPicture(Activity a) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The picker must be a GET_CONTENT request, because the result below is answered for that
        // intent.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // nanoTime makes each picked file name unique, so repeated picks in one test do not
        // overwrite each other.
        File png = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        // A 40 by 30 RGB image is enough for the picker, crop and upload paths.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Returns the file as a file: URI with RESULT_OK, as a picker would.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        layout();
    }



    /** Registers a new user (password 123456) with the code the stand-in sent. */
    private static void register(String phone) throws Exception {
        // The verification code is read back from the server's sms rows for this phone; get throws
        // if no code was recorded.
        call(null, "/user/sms/getVerify", "phone", phone);
        String code = ApiServer.current().rows("sms").stream().filter(x -> phone.equals(x.getString("phone"))).findFirst().get().getString("code");
        // Code "000" marks a successful registration.
        assertEquals("000", call(null, "/user/reg", "phone", phone, "password", "123456", "code", code).getString("code"));
    }

    /**
     * The stored user row for a phone; get throws NoSuchElementException when no user has that
     * phone.
     */
    private static JSONObject user(String phone) {
        return ApiServer.current().rows("user").stream().filter(u -> phone.equals(u.getString("phone"))).findFirst().get();
    }

    /**
     * Checks that the card lists and the company page recover correctly after failed refreshes,
     * failed loads and missing details.
     */
    @Test
    public void cardListsAndTheCompanyPageAfterFailedRequests() throws Exception {
        String token = token("13800000001", "123456");
        // 11 circle posts and 21 supply posts for user 1 give a second circle page of 1 and a
        // second supply page of 10.
        for (int i = 0; i < 11; i++) call(token, "/circle/add", "title", "张三的圈子" + i, "content", "张三的圈子" + i);
        for (int i = 0; i < 21; i++) call(token, "/supply/add", "supplyType", "2", "title", "张三供应" + i, "district", "上海市/上海市/浦东新区");
        CardDetailBean card = JSON.parseObject(call(token, "/card/getDetail", "userId", "1").toJSONString(), CardDetailBean.class);
        BusinessCardDetailsActivity a = Robolectric.buildActivity(BusinessCardDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardDetailsActivity.class)
                        .putExtra("userId", "1").putExtra("cardDetailBean", card)).setup().get();
        RecyclerView circles = a.findViewById(R.id.mSmartRefreshLayoutCircle), supply = a.findViewById(R.id.mRecyclerView);
        com.scwang.smartrefresh.layout.SmartRefreshLayout smart = a.findViewById(R.id.mSmartRefreshLayout);
        waitUntil("circle page 1", () -> circles.getAdapter().getItemCount() == 10);
        // a refused refresh ends its spinner, so the next page still loads, once
        whileFailing("/circle/getList", "001", smart::autoRefresh);
        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(smart.autoLoadMore());
        // Page 2 adds the single remaining post: 10 + 1 = 11.
        waitUntil("circle page 2", () -> circles.getAdapter().getItemCount() == 11);

        // a failed load-more, then a refresh: the first page once, and the next page after it
        a.findViewById(R.id.tvSupply).performClick();
        waitUntil("supply page 1", () -> supply.getAdapter().getItemCount() == 10);
        // A load-more fails with 500; the refresh after it must show page 1 once, with 10 rows and
        // no duplicates.
        whileFailing("/supply/getList", "500", smart::autoLoadMore);
        smart.autoRefresh();
        settle();
        assertEquals(10, supply.getAdapter().getItemCount());
        smart.autoLoadMore();
        // The next load-more must fetch page 2, giving 20 rows, so the failed load did not advance
        // the page.
        waitUntil("supply page 2", () -> supply.getAdapter().getItemCount() == 20);

        // the company page's call and share before its details arrive do nothing
        whileFailing("/card/getFabricantDetail", "500", () -> {
            PopularCompanyActivity company = Robolectric.buildActivity(PopularCompanyActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PopularCompanyActivity.class).putExtra("userId", "3")).setup().get();
            settle();
            company.findViewById(R.id.imageView6).performClick();
            // Signing in first means the share click cannot stop at the login prompt, so only the
            // missing details can stop it.
            signIn("13800000001", "123456");
            company.findViewById(R.id.rlShare).performClick();
            // getNextStartedActivity returns the earliest started intent, so this one null check
            // covers both the dial click and the share click.
            assertEquals(null, shadowOf(company).getNextStartedActivity());
        });
    }

    /**
     * Hosts CardHomePageFragment for userId 3 in a plain FragmentActivity, checks that dialing
     * waits for the card, and that a recreated host loads it again.
     */
    @Test
    public void companyCardFragmentDialsOnlyAfterTheCardLoadedAndIsRebuilt() {
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.tellalin.lathe.ui.fragment.PopularCompany.CardHomePageFragment("3")).commitNow();
        host.get().findViewById(R.id.id_tv_phone).performClick();
        // Before the card arrives, the phone click starts nothing.
        assertEquals(null, shadowOf(host.get()).getNextStartedActivity());
        waitUntil("the card", () -> screenText(host.get()).contains(JINGGONG));
        click(host.get().findViewById(R.id.id_tv_phone));
        assertEquals(Intent.ACTION_DIAL, shadowOf(host.get()).getNextStartedActivity().getAction());
        // recreate rebuilds the activity and its fragment, and the card must load again in the new
        // instance.
        host.recreate();
        waitUntil("the card again", () -> screenText(host.get()).contains(JINGGONG));
    }

    /**
     * A company whose product pictures are set but which has no introduction still lists both
     * pictures, before and after recreation.
     */
    @Test
    public void companyProductsWithoutIntroductionsAreListedAndRebuilt() throws Exception {
        register("13900000026");
        // productPic is a comma-separated list, so two paths give two product rows.
        call(token("13900000026", "123456"), "/user/userInfo/update", "productPic", "/static/a.png,/static/b.png");
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new com.tellalin.lathe.ui.fragment.PopularCompany.CompanyHomeFragment(user("13900000026").getString("userId"))).commitNow();
        waitUntil("the products", () -> ((RecyclerView) host.get().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        host.recreate();
        waitUntil("the products again", () -> ((RecyclerView) host.get().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void profileSaveNeedsTheLoadedProfileAndStopsWhenTheHeadPictureUploadFails() throws Exception {
        signIn("13800000003", "123456");
        // The failure is set only while the screen starts, and the finally block clears it even if
        // start throws, so later requests succeed.
        ApiServer.fail("/user/userInfo/get", "500");
        PersonalInfoActivity failed;
        try {
            failed = start(PersonalInfoActivity.class);
        } finally {
            ApiServer.fail("/user/userInfo/get", null);
        }
        click(failed.findViewById(R.id.id_btn_preservation));
        settle();
        // Without a loaded profile, the save does not finish the screen.
        assertTrue(!failed.isFinishing());

        PersonalInfoActivity a = start(PersonalInfoActivity.class);
        EditText name = a.findViewById(R.id.id_et_member_name);
        waitUntil("profile", () -> "李四".equals(name.getText().toString()));
        grantMedia();
        click(a.findViewById(R.id.id_iv_head_portrait));
        // The head picture click opens a dialog whose update option leads to the picker.
        clickText(latestDialog().getWindow().getDecorView(), "更新头像");
        pickPicture(a);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        ClippingViewActivity clip = Robolectric.buildActivity(ClippingViewActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.title_right_textview).performClick();
        shadowOf(a).receiveResult(crop.intent, 666, shadowOf(clip).getResultIntent());
        whileFailing("/uploadImage", "500", () -> {
            click(a.findViewById(R.id.id_btn_preservation));
            // With /uploadImage failing, the save shows the upload-failure toast instead of saving
            // the profile.
            waitUntil("the upload failure", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failure, the latest dialog is closed and the screen stays open for another
        // try.
        assertTrue(!latestDialog().isShowing() && !a.isFinishing());
    }

    /**
     * Checks that the hot-company list and the classification list resend a failed page with the
     * searched keyword, not with newly typed text.
     */
    @Test
    public void companyListsAskAgainForAFailedPageWithTheSearchedKeyword() throws Exception {
        for (int i = 0; i < 31; i++) {
            // For i from 0 to 30, the suffix runs from 10 to 40, so every phone has the same
            // length and differs from all others, and company i is named with index i.
            String phone = "137000001" + (10 + i);
            register(phone);
            call(token(phone, "123456"), "/user/userInfo/update", "companyName", "翻页机床厂" + i,
                    "district", "江苏省/苏州市/吴中区", "manufacturerClassificationId", "1");
        }
        // hot companies come 30 a page; a keyword typed but not searched stays out of the next page
        RecommendCompanyActivity hot = start(RecommendCompanyActivity.class);
        EditText search = hot.findViewById(R.id.id_et_search);
        search.setText("翻页机床厂");
        click(hot.findViewById(R.id.rlSearch));
        // equals compares order as well as content, so page 1 must hold companies 0 to 29.
        waitUntil("the first page", () -> companies(hot).equals(pagingCompanies(30)));
        com.scwang.smartrefresh.layout.SmartRefreshLayout hotLayout = hot.findViewById(R.id.smart);
        whileFailing("/card/getRecommendAllList", "500", hotLayout::autoLoadMore);
        // The new text is typed but not searched, so the load-more after the failure must still
        // ask for the searched keyword and append company 30.
        search.setText("精工");
        hotLayout.autoLoadMore();
        waitUntil("the second page", () -> companies(hot).equals(pagingCompanies(31)));

        // the companies of a class come 10 a page
        CompanyDetailsListActivity lathes = Robolectric.buildActivity(CompanyDetailsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsListActivity.class)
                        .putExtra("manufacturerClassificationId", "1")).setup().get();
        ((EditText) lathes.findViewById(R.id.id_et_search)).setText("翻页机床厂");
        click(lathes.findViewById(R.id.id_tv_search));
        // Classification lists come 10 a page, so page 1 holds companies 0 to 9.
        waitUntil("the first ten", () -> companies(lathes).equals(pagingCompanies(10)));
        com.scwang.smartrefresh.layout.SmartRefreshLayout lathesLayout = lathes.findViewById(R.id.sm_refresh);
        whileFailing("/manufactor/getRecommend2AllList", "500", lathesLayout::autoLoadMore);
        lathesLayout.autoLoadMore();
        // After the failed load, the next load-more must bring companies 10 to 19, so the failed
        // page was asked for again.
        waitUntil("the next ten", () -> companies(lathes).equals(pagingCompanies(20)));
    }

    /**
     * Reads the adapter's data rather than the views, so rows outside the visible area are
     * included.
     */
    private static List<String> companies(Activity a) {
        List<String> out = new ArrayList<>();
        for (BusinessCardBean c : ((HomeCompanyAdapter) ((RecyclerView) a.findViewById(R.id.rlv)).getAdapter()).getData()) out.add(c.getCompanyName());
        return out;
    }

    /**
     * The expected company names in index order, from 0 to count - 1.
     */
    private static List<String> pagingCompanies(int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add("翻页机床厂" + i);
        return out;
    }
}
