/*
 * Keeps one process-wide list of live activities: each is added on create and removed on destroy.
 * The list is used to close every instance of one class, or every page at once. All methods
 * synchronize on the single instance, so they always see one consistent list.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 页面栈：页面创建时加入（addActivity），销毁时移除（removeActivity），用来按类关闭页面或退出应用
 */
public class AppManager {

    /**
     * Eager singleton, created when the class loads.
     */
    private static final AppManager instance = new AppManager();

    /**
     * Used as a plain list in insertion order. Nothing here pops from it.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 页面入栈
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 页面出栈（页面销毁时调用）
     */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有该类的页面
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Matches are collected first and removed in a second loop, because removing inside the
        // for-each would throw ConcurrentModificationException. Only an exact class matches:
        // passing SettingPwdActivity.class leaves SettingPayPwdActivity open.
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        for (Activity activity : found) {
            // The activity is removed before it finishes, so its later removeActivity call from
            // onDestroy finds nothing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 是否有该类的页面还开着
     */
    public synchronized boolean isContains(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public synchronized void AppExit() {
        // The loop runs over a copy, so the list can be emptied first and any removeActivity call
        // during finishing finds nothing to remove.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
