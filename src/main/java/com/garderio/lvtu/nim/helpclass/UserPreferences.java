/*
 * Stores the chat notification toggle and the status-bar config in the private SharedPreferences
 * file "nimUserPreferences". The config is reduced to a JSON object that holds only the entrance
 * Activity's class name. Reading builds a new config and loads that class by name. Every method
 * reaches the file through DemoCache.getContext, so each one fails until DemoCache.setContext has
 * run.
 */
package com.garderio.lvtu.nim.helpclass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信消息提醒的设置，保存在本地
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "statusBarNotificationConfig";
    private static final String KEY_NOTIFICATION_ENTRANCE = "notificationEntrance";

    /**
     * 消息提醒开关，没有设置过时为开
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        // commit writes synchronously, blocking the calling thread until the file is saved.
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).commit();
    }

    /**
     * 状态栏提醒配置，没有保存过时为 null
     */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // Only a config that was never saved returns null. One saved without an entrance is stored
        // as "{}" and comes back as a config with no entrance.
        if (json == null) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String entrance = JSON.parseObject(json).getString(KEY_NOTIFICATION_ENTRANCE);
        if (entrance != null) {
            try {
                // Loads the name written by setStatusConfig, e.g. "com.garderio.lvtu.MainActivity"
                // for the config from DemoCache.getNotificationConfig.
                config.notificationEntrance = (Class<? extends Activity>) Class.forName(entrance);
            } catch (ClassNotFoundException e) {
                // 保存的入口界面已不存在：不设入口
            }
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject object = new JSONObject();
        // Only the entrance is written; other settings on config are not saved.
        if (config.notificationEntrance != null) {
            object.put(KEY_NOTIFICATION_ENTRANCE, config.notificationEntrance.getName());
        }
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, object.toJSONString()).commit();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("nimUserPreferences", Context.MODE_PRIVATE);
    }
}
