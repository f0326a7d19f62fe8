package com.garderio.lvtu.nim.helpclass;

import android.content.Context;

/**
 * 云信相关的全局数据：应用的 Context（应用启动时设置）和当前登录的云信账号（即用户 id，登录时设置，退出时设为 ""）
 */
public class DemoCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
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
}
