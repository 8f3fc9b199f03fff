package com.tellalin.lathe.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalin.lathe.config.JGApplication;

/**
 * Flags kept in a file of their own, so that signing out (SPUtils.clear) does not reset them.
 */
public class SharedPreferencesHelper {
    private static final String FILE = "lathe_settings";
    /** Whether the user accepted the service agreement and privacy policy. */
    private static final String KEY_PROTOCOL = "protocol_accepted";

    private static SharedPreferences sp() {
        return JGApplication.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * True once the user accepted the agreement and privacy policy.
     */
    public static boolean isProtocolAccepted() {
        return sp().getBoolean(KEY_PROTOCOL, false);
    }

    public static void saveProtocolAccepted(boolean accepted) {
        sp().edit().putBoolean(KEY_PROTOCOL, accepted).apply();
    }

    /** Whether the user closed the banner stored under key. */
    public static boolean getBannerView(String key) {
        return sp().getBoolean(key, false);
    }

    public static void saveBannerView(String key, boolean closed) {
        sp().edit().putBoolean(key, closed).apply();
    }

    /** When (ms) the banner under key was closed; 0 if never. */
    public static long getBannerViewTime(String key) {
        return sp().getLong(key, 0L);
    }

    public static void saveBannerViewTime(String key, long time) {
        sp().edit().putLong(key, time).apply();
    }
}
