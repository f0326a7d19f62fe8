// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// asks for runtime permissions; the answer comes to the activity's onRequestPermissionsResult.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class MPermission extends BaseMPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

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

    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
