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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.tellalin.lathe.wxapi.WXCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Offers and their factories, the administrator's offer list, my orders and my coupons. */
public class OfferTest extends AppTestBase {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity the screen started, checked to be of the given class and started by its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Clicks after a second, as a user would (the app drops clicks closer than 500 ms). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tapInDialog(String label) {
        tap(find(latestDialog().getWindow().getDecorView(), label));
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static View row(Activity activity, int rv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(activity, rv).findViewHolderForAdapterPosition(position).itemView;
    }

    static void enter(Activity activity, int id, String text) {
        EditText et = activity.findViewById(id);
        et.setText(text);
        shadowOf(activity).setCurrentFocus(et);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A call to the stand-in's API as the signed-in user. */
    static JSONObject api(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(ApiServer.current().baseUrl() + path).post(form.build())
                .header("Authorization", "bearer" + JGApplication.getAccess_token()).build();
        return JSON.parseObject(new OkHttpClient().newCall(req).execute().body().string());
    }

    static JSONObject price(String title) {
        return ApiServer.current().rows("price").stream().filter(p -> title.equals(p.getString("title"))).findFirst().get();
    }

    @Test
    public void administratorListsSearchesFiltersShieldsAndEnablesOffers() throws Exception {
        signIn("13800000002", "admin123");
        api("/price/add", "title", "管理报价甲", "category", "11", "content", "甲");
        api("/price/add", "title", "管理报价乙", "category", "12", "content", "乙");
        AdministratorsActivity admin = start(AdministratorsActivity.class);
        tap(admin.findViewById(R.id.id_tv_administrators_offer));
        OfferListAdministrationActivity offers = next(admin, OfferListAdministrationActivity.class);
        waitUntil("the offers", () -> screenText(offers).contains("管理报价甲") && screenText(offers).contains("管理报价乙"));

        enter(offers, R.id.id_et_search, "");
        assertEquals("请输入您要搜索的内容！", toast());
        enter(offers, R.id.id_et_search, "报价甲");
        waitUntil("the search", () -> !screenText(offers).contains("管理报价乙"));
        assertTrue(screenText(offers).contains("管理报价甲"));

        // state filter 启用, then open the offer and shield it: the list follows
        tap(offers.findViewById(R.id.id_rl_select_selection_state));
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_select_list_lv);
        shadowOf(states).populateItems();
        tap((View) find(states, "启用").getParent());
        waitUntil("enabled offers", () -> list(offers, R.id.id_recycler_view_offer_administration).getAdapter().getItemCount() == 1);
        tap(row(offers, R.id.id_recycler_view_offer_administration, 0));
        Intent intent = shadowOf(offers).getNextStartedActivity();
        assertEquals(price("管理报价甲").getString("id"), intent.getStringExtra("priceId"));
        assertEquals(1, intent.getIntExtra("status", -1));
        OfferAdministrationDetailsActivity details = open(OfferAdministrationDetailsActivity.class, intent);
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl().contains("/price/page"));
        tap(details.findViewById(R.id.title_right_imageview2));
        assertTrue(dialogText().contains("您将要屏蔽该条报价"));
        tapInDialog("屏蔽");
        waitUntil("shielded", () -> price("管理报价甲").getIntValue("status") == 0);
        waitUntil("the list follows", () -> list(offers, R.id.id_recycler_view_offer_administration).getAdapter().getItemCount() == 0);

        tap(details.findViewById(R.id.title_right_imageview2));
        tapInDialog("启动");
        waitUntil("enabled", () -> price("管理报价甲").getIntValue("status") == 1);
        waitUntil("the list follows", () -> screenText(offers).contains("管理报价甲"));
    }
}
