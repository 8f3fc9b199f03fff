/*
 * Sets up process-wide services when the app starts and holds shared state that other code reads
 * through static members. A static block registers the default SmartRefreshLayout header and
 * footer when the class loads. attachBaseContext installs MultiDex, then onCreate stores the
 * instance, configures the OkHttp client and starts the push service. The public init method,
 * which onCreate does not call, registers the push channels, CardUtils and the WeChat API. Tokens
 * are persisted through SPUtils by key, while the user, configuration and membership beans live
 * only in static fields, and two video cache proxies are built lazily on first request.
 */
package com.tellalin.lathe.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.tellalin.lathe.R;
import com.tellalin.lathe.entity.ConfigSystem;
import com.tellalin.lathe.entity.MemberShowBean;
import com.tellalin.lathe.entity.user.UserDetailsBean;
import com.tellalin.lathe.utlis.CardUtils;
import com.tellalin.lathe.utlis.http.SameRequestFilterInterceptor;
import com.tellalin.lathe.utlis.http.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class JGApplication extends BaseApplication {
    /**
     * Set in onCreate and again in init; it is null before onCreate runs, so getInstance and the
     * token helpers that read it give null or fail if called earlier.
     */
    public static JGApplication context;
    /**
     * proxy uses the library's default settings and proxy1 the limits set in newProxy1; each is
     * built by its getter on first request and then reused.
     */
    private HttpProxyCacheServer proxy;
    private HttpProxyCacheServer proxy1;
    public static long millisUntilFinished = 60000;
    public static String timeId = "";
    public static IWXAPI WX_API;
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static int IMAGE_ITEM_ADD = -1;
    public static int allUnReadMsgCount;
    public static int indext;//序号
    /**
     * These three beans are held only in memory: each is null until its setter runs and is gone
     * when the process ends, unlike the tokens kept through SPUtils.
     */
    private static UserDetailsBean userTypeBean;//初始用户数据
    private static ConfigSystem configSystem;//系统配置参数
    private static MemberShowBean memberShowBean;//用户权限

    static {
        //设置全局默认的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The static block that registers this lambda runs once, when the class is initialised
            // as the framework creates the Application, so every SmartRefreshLayout built later
            // gets this header with colorPrimary and white as its primary colours.
            layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);//全局设置主题颜色
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                //指定为经典Footer
                new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));
    }

    public static synchronized JGApplication getInstance() {
        return context;
    }

    /**
     * 本地图片路径
     */
    public String SDPATH() {
        // Builds the path under the app's external files directory, for example
        // "<dir>/uploadImage/lathe/Images/"; if getExternalFilesDir returns null, string
        // concatenation yields a path starting with "null".
        return getInstance().getExternalFilesDir("") + "/uploadImage/lathe/Images/";

    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast throws ClassCastException if the application context is not a JGApplication;
        // the proxy is created on the first call and the same one is returned afterwards.
        JGApplication app = (JGApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy(context)) : app.proxy;
    }

    public static String getRefresh_token() {
        // Returns "" when no token has been saved; like the other token helpers it needs the
        // static context, so it only works after onCreate.
        return SPUtils.get(context, "refresh_token", "");
    }

    public static void setRefresh_token(String refresh_token) {
        SPUtils.put(context, "refresh_token", refresh_token);
    }

    public static String getAccess_token() {
        return SPUtils.get(context, "access_token", "");
    }

    public static void setAccess_token(String access_token) {
        SPUtils.put(context, "access_token", access_token);
    }

    public static HttpProxyCacheServer getProxy1(Context context) {
        JGApplication app = (JGApplication) context.getApplicationContext();
        return app.proxy1 == null ? (app.proxy1 = app.newProxy1(context)) : app.proxy1;
    }

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean userTypeBean) {
        JGApplication.userTypeBean = userTypeBean;
    }

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        JGApplication.configSystem = configSystem;
    }

    public static MemberShowBean getMemberShowBean() {
        return memberShowBean;
    }

    public static void setMemberShowBean(MemberShowBean memberShowBean) {
        JGApplication.memberShowBean = memberShowBean;
    }

    private HttpProxyCacheServer newProxy1(Context context) {
        // 1024 * 1024 * 1024 is 1,073,741,824 bytes, which still fits in an int; the cache also
        // keeps at most 30 files, and the builder uses this application rather than the context
        // argument.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .maxCacheFilesCount(30)     //设置缓存文件的最大数量
                .build();
    }

    private HttpProxyCacheServer newProxy(Context context) {
        // Uses the library's default cache size and file count, unlike newProxy1.
        return new HttpProxyCacheServer(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context must be set before initAlipush, because PushServiceFactory.init
        // receives it.
        context = this;
        setOkHttpUtils();
        initAlipush();
    }

    //阿里推送
    private void initAlipush() {
        // Notification channels exist only from API 26; older versions skip straight to push init.
        // Creating channel "1" again on each start does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("1",
                    "notification channel",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The first value is the delay before vibrating, then the values alternate between on
            // and off in milliseconds: wait 100, vibrate 200, pause 300, and so on, 2800 ms in
            // total.
            notificationChannel.setVibrationPattern(new long[]{100,
                    200,
                    300,
                    400,
                    500,
                    400,
                    300,
                    200,
                    400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Must run before registerPush calls getCloudPushService, which is why init is expected to
        // be called only after onCreate.
        PushServiceFactory.init(context);
    }

    private void registerPush() {
        // The registration result is only logged in the callback; a failure is not retried here.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("阿里推送init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("阿里推送init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        //注册厂商
        //小米推送 (APP_ID,APP_KEY)
        MiPushRegister.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        //华为推送
        HuaWeiRegister.register(this);
        //VIVO推送
        VivoRegister.register(context);
        //OPPO推送 (APP_KEY,APP_SECRET)
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * Public entry point for the deferred setup: push and vendor channel registration, CardUtils,
     * the StrictMode VM policy and WeChat.
     */
    public void init() {
        context = this;
        CardUtils.init();
        registerPush();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        initWeChat();
    }

    private void setOkHttpUtils() {
        // Both timeouts are 10 s; the interceptors run in the order added, token handling before
        // duplicate filtering, and with redirects disabled any 3xx response is handed to the
        // caller as it is.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                //如果token过期自动刷新token
                .addInterceptor(new TokenInterceptor())
                //拦截重复请求
                .addInterceptor(new SameRequestFilterInterceptor())
                .followRedirects(false)
                .followSslRedirects(false)
                .build());
    }

    private void initWeChat() {
        // The same app ID is used to create the API and to register it, so changing one constant
        // updates both.
        WX_API = WXAPIFactory.createWXAPI(this, WECHAT_APPID);
        WX_API.registerApp(WECHAT_APPID);
    }

    /**
     * 安装MultiDex
     */
    @Override
    public void attachBaseContext(Context base) {
        // Runs before super and before onCreate, so classes in secondary dex files are loadable by
        // the time onCreate and its SDK setup run.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

}
