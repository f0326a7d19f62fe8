/*
 * Stand-in for Umeng's share builder (com.umeng.socialize): the Umeng share SDK is not served by
 * any registry here, and sharing needs the platforms' apps. share() records what would be shared
 * (platform, text, media) and reports success to the callback on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        SHARED.add(this);
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        // Every share is reported as a success, so onError and onCancel are never called here,
        // while the SDK calls them when a share fails or the user cancels it.
        MAIN.post(() -> {
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    /** Everything shared so far, oldest first. */
    public static List<ShareAction> getShared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }
}
