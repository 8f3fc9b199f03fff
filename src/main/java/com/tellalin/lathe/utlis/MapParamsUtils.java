package com.tellalin.lathe.utlis;

import com.tellalin.lathe.BuildConfig;

import java.util.HashMap;
import java.util.Map;

public class MapParamsUtils {

    /**
     * The client fields sent along with a post: the platform and the app's version.
     */
    public static Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        return map;
    }
}
