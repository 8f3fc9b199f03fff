// Stand-in for com.radish.framelibrary.utils.NoDoubleClickUtils (private library, served by no
// registry): true for a click that comes within 500 ms (uptime clock) of the last one let through.
// A clock that went back or stands still (a restart; each Robolectric test starts its clock anew) lets the click through.
package com.radish.framelibrary.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now > lastClickTime && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
