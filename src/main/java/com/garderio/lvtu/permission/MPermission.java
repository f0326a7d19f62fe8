/*
 * Fluent builder that stores an Activity, a request code and a permission array, then passes them
 * unchanged to ActivityCompat.requestPermissions. The request code is 0 if setRequestCode is
 * skipped, and permissions must be set before request. The static result handler only logs the
 * denied entries and neither re-requests nor calls back, so the page decides what to do next.
 */
package com.garderio.lvtu.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.garderio.lvtu.utils.LogUtil;

/**
 * 申请运行时权限：MPermission.with(activity).setRequestCode(100).permissions(...).request()，
 * 结果回到该 Activity 的 onRequestPermissionsResult，再转发给 MPermission.onRequestPermissionsResult
 */
public class MPermission extends BaseMPermission {

    private Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 申请全部权限，已授权的由系统直接返回已授权
     */
    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 各页面把 onRequestPermissionsResult 转发到这里；记录这次申请里被拒绝的权限，
     * 页面随后再用 BaseMPermission 的方法检查
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        StringBuilder denied = new StringBuilder();
        // Stopping at the shorter array avoids out-of-range indexing. Empty arrays leave denied
        // empty and log the all-granted text.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.append(permissions[i]).append(' ');
            }
        }
        // Example: {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} and code 100 logs
        // "requestCode=100 被拒绝: android.permission.RECORD_AUDIO" after the Activity name; trim
        // drops the trailing space.
        LogUtil.e("MPermission", activity.getClass().getSimpleName() + " requestCode=" + requestCode
                + (denied.length() == 0 ? " 全部授权" : " 被拒绝: " + denied.toString().trim()));
    }
}
