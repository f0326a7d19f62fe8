/*
 * Holds process-wide chat state in static fields that start null, so setContext must run before
 * getContext or UserPreferences is used. getNotificationConfig builds a new config on every call.
 */
package com.garderio.lvtu.nim.helpclass;

import android.content.Context;

import com.garderio.lvtu.MainActivity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信相关的全局数据：应用的 Context（应用启动时设置）和当前登录的云信账号（即用户 id，登录时设置，退出时设为 ""），
 * 以及默认的状态栏消息提醒配置
 */
public class DemoCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        // Keeps only the application context, so an Activity passed here is not retained; a null
        // argument throws NullPointerException.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * 默认的状态栏消息提醒配置：点击提醒进入首页
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        return config;
    }
}
