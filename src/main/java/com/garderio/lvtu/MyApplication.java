/*
 * Runs once per process before any activity: stores the singleton and starts app-wide helpers.
 */
package com.garderio.lvtu;

import android.app.Application;

import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.RegionUtils;

/**
 * 应用入口：保存全局实例，初始化应用用到的服务。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance() returns this object by the time the helper calls below run.
        instance = this;
        DemoCache.setContext(this);
        SessionHelper.init();
        RegionUtils.init(this);
        // 已登录时恢复聊天账号
        if (Preferences.isLogin()) DemoCache.setAccount(Preferences.getUserId());
    }
}
