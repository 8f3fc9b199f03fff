package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellalin.lathe.config.JGApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs the app under Robolectric against the API stand-in on a free loopback port: the manifest's
 * JGApplication, then the screens the tests start. Replies arrive on OkHttp's threads and are handed
 * to the main looper, so the tests idle it until what they wait for is there.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        ApiServer.startForApp();
    }

    /** A fresh process holds no cached user (Robolectric keeps statics between tests). */
    @Before
    public void freshProcess() {
        JGApplication.setUserTypeBean(null);
    }

    /**
     * Screens of an earlier test are never destroyed, so they would stay registered on EventBus:
     * each test starts with a fresh default bus.
     */
    @After
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Idles the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending replies arrive for a short while. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the real LoginActivity, waits until the token is stored and lets the follow-up calls answer. */
    public static void signIn(String phone, String password) {
        com.tellalin.lathe.ui.activity.user.LoginActivity login = start(com.tellalin.lathe.ui.activity.user.LoginActivity.class);
        ((TextView) login.findViewById(R.id.id_et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.id_et_password)).setText(password);
        login.findViewById(R.id.id_btn_login).performClick();
        waitUntil("sign-in", login::isFinishing);
        settle();
    }

    public static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that `from` started last, after checking that it is of that type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Clicks after a second, as a user would (the app drops clicks closer than 500 ms). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        settle();
    }

    public static void tapInDialog(String label) {
        tap(find(latestDialog().getWindow().getDecorView(), label));
    }

    /** The first TextView under v that shows the label. */
    public static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** A step of a test, run while a path fails. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step while the API stand-in fails every request to the path with the code (see ApiServer.fail), then lets the replies arrive. */
    public static void whileFailing(String path, String code, Step step) throws Exception {
        ApiServer.fail(path, code);
        try {
            step.run();
            settle();
        } finally {
            ApiServer.fail(path, null);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a form straight to the API stand-in, as the given token's user (null: signed out). */
    public static JSONObject call(String token, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder req = new Request.Builder().url(ApiServer.current().baseUrl() + path).post(form.build());
        if (token != null) req.header("Authorization", "bearer" + token);
        return JSON.parseObject(new OkHttpClient().newCall(req.build()).execute().body().string());
    }

    public static String token(String phone, String password) throws Exception {
        return call(null, "/login/getLogin", "phone", phone, "password", password).getJSONObject("data").getString("access_token");
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static String screenText(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogText() {
        Dialog d = latestDialog();
        return d == null || !d.isShowing() ? "" : String.join(" | ", texts(d.getWindow().getDecorView()));
    }
}
