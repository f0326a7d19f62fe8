/*
 * Reads the installed package's version info and opens the system notification settings for this
 * app, choosing the settings screen by platform level.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 应用信息相关
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 当前安装的版本信息（versionCode / versionName）
     */
    public static PackageInfo getCurrentVersion(Context context) {
        try {
            // With flags 0, only basic fields such as versionCode and versionName are filled.
            // Callers must handle the null returned on NameNotFoundException.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开本应用的系统通知设置页
     */
    public static void gotoNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        // From API 26 there is a per-app notification screen keyed by a package extra. Older
        // versions get the app details screen, addressed with a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
