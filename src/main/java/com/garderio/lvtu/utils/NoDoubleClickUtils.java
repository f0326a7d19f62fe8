/*
 * Throttles taps app-wide with one static timestamp shared by every caller.
 */
package com.garderio.lvtu.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {

    /**
     * 上一次被接受的点击时间，0 表示还没有点击过
     */
    private static long lastClickTime;

    private NoDoubleClickUtils() {
    }

    /**
     * 距上一次被接受的点击不到 interval 毫秒时返回 true（重复点击，应忽略）；
     * 否则记下这次点击的时间并返回 false
     */
    public static synchronized boolean isDoubleClick(int interval) {
        // uptimeMillis counts from boot and is unaffected by wall-clock changes.
        long now = SystemClock.uptimeMillis();
        // Trace with interval 500: a tap accepted at 1000 makes a tap at 1300 return true without
        // being recorded, and a tap at 1500 is accepted. Rejected taps never extend the window.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
