/*
 * Stand-in for Umeng's share/sign-in entry point (com.umeng.socialize): the Umeng share SDK is not
 * served by any registry here, and signing in needs the WeChat, QQ, Weibo or Alipay app and their
 * servers. No such app is installed here, so no platform is installed and a sign-in signs in no
 * account: it reports onStart, then onError with "not installed". Callbacks run on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored and one shared instance is always returned; the SDK also keeps one
     * instance but uses the context to set itself up.
     */
    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of the platforms' own screens come back here; no such screen is ever opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Signs in on the platform and hands over the account's data: never, as no platform is installed. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable(platform + " 未安装客户端，无法授权"));
        });
    }
}
