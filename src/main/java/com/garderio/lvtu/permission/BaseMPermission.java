/*
 * Sorts runtime permissions for an Activity. getDeniedPermissions keeps those not granted, and the
 * two other methods split that list by shouldShowRequestPermissionRationale. Their results are
 * disjoint and together equal the denied list, each in input order; an empty array gives empty
 * lists.
 */
package com.garderio.lvtu.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限的检查
 */
public class BaseMPermission {

    /**
     * 未授权的权限
     */
    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Example: {CAMERA, RECORD_AUDIO} with only CAMERA granted yields [RECORD_AUDIO].
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 请求被拒绝的，还能再请求的权限（系统会对它们显示申请理由）
     */
    public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : getDeniedPermissions(activity, permissions)) {
            // True after one denial without never-ask-again; e.g. RECORD_AUDIO denied once lands
            // here and not in getNeverAskAgainPermissions.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /**
     * 请求被拒绝的，不可以再请求的权限（选了"不再询问"，只能去设置里打开；从未申请过的也在其中）
     */
    public static List<String> getNeverAskAgainPermissions(Activity activity, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : getDeniedPermissions(activity, permissions)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }
}
