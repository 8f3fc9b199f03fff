/*
 * Extends Application without overriding anything and keeps process-wide static strings. Two
 * external-storage folder paths are fixed when the class loads, and the location and device fields
 * start empty for other code to fill.
 */
package com.tellalin.lathe.config;

import android.app.Application;
import android.os.Environment;

public class AccessRecord extends Application {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/uploadImage/zxwLathe/Images/";

    public static String SDAPKPATH = Environment.getExternalStorageDirectory() + "/zxwAPK/zxwLathe/";

    public static String longitude = "";
    public static String latitude = "";

    public static String phonemodel = "";
    public static String systemVersion = "";
    public static String networkType = "";

    // 请求日志
    public static final int LOG_MAX_KEEP_TIME = 5;// 可以选择的日志保留时间天数:5天
}
