/*
 * Forwards error-level messages to android.util.Log under the given tag.
 */
package com.garderio.lvtu.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
