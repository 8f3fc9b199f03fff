/*
 * Turns a stored ms time into a short label, counting back from the current clock.
 */
package com.tellalin.lathe.utlis;

import android.content.Context;

/**
 * A time shown relative to now: 刚刚, N分钟前, N小时前, N天前, then the date.
 */
public class TimeFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final long time;

    public TimeFormat(Context context, long time) {
        this.time = time;
    }

    public String getTime() {
        // A time in the future makes ago negative, so it shows as 刚刚.
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            // Integer division rounds down, e.g. 90 minutes ago is 1小时前.
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        // From 30 days on, the plain date is shown instead.
        return DateUtils.convertToString(time, "yyyy-MM-dd");
    }
}
