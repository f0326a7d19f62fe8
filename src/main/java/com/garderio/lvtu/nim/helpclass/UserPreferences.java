package com.garderio.lvtu.nim.helpclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 云信消息提醒的设置，保存在本地
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";

    /**
     * 消息提醒开关，没有设置过时为开
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).commit();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nimUserPreferences", Context.MODE_PRIVATE);
    }
}
