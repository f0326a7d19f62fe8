/*
 * Wraps the social SDK for two flows that both report through one auth-style callback. LOGIN asks
 * the platform for the user's profile; SHARE builds a web or video media object from the static
 * share fields and shares it. The static fields are global state, so callers set all of them
 * before each share, and any field left unset keeps its value from an earlier share. Share events
 * are mapped onto the auth listener's methods.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 友盟第三方登录授权与分享
 */
public class ShareUtils {

    /** 授权登录或分享 */
    public enum ACTION {
        LOGIN, SHARE
    }

    /** 分享内容的类型 */
    public enum SHARE_TYPE {
        VIDEO
    }

    /** 授权与分享的回调；授权成功时 onComplete 带回平台的用户数据 */
    public interface ShareCallbac extends UMAuthListener {
    }

    /** 分享的数据，调用 authorization(.., ACTION.SHARE, ..) 前设置 */
    public static String title;
    public static String description;
    /** 分享的链接 */
    public static String content;
    public static String businessType;
    /** 缩略图地址，可为空 */
    public static String thumb;
    public static SHARE_TYPE shareType;

    /**
     * LOGIN：向平台授权并取用户信息；SHARE：把上面的分享数据分享到平台
     */
    public static void authorization(Activity activity, final SHARE_MEDIA media, ACTION action, final ShareCallbac callback) {
        if (action == ACTION.LOGIN) {
            // Returns right after the request; the profile data arrives later in
            // callback.onComplete.
            UMShareAPI.get(activity).getPlatformInfo(activity, media, callback);
            return;
        }
        // Any shareType other than VIDEO, including null, shares content as a web link.
        BaseMediaObject mediaObject = shareType == SHARE_TYPE.VIDEO ? new UMVideo(content) : new UMWeb(content);
        mediaObject.setTitle(title);
        mediaObject.setDescription(description);
        // The thumbnail is attached only when thumb is non-empty, and a share without one still
        // goes ahead.
        if (StringUtil.isNotEmpty(thumb)) {
            mediaObject.setThumb(new UMImage(activity, thumb));
        }
        // 分享没有授权的 action，回调的 action 参数传 0
        new ShareAction(activity)
                .setPlatform(media)
                .withText(description)
                .withMedia(mediaObject)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        callback.onStart(platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // A share result carries no user data, so an empty map is passed to
                        // onComplete.
                        callback.onComplete(platform, 0, new HashMap<String, String>());
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        callback.onError(platform, 0, t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callback.onCancel(platform, 0);
                    }
                })
                .share();
    }

    /** 是否安装了支付宝 */
    public static boolean isAliPayInstalled(Activity activity) {
        // Asks the social SDK whether the Alipay client is installed on this device.
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.ALIPAY);
    }
}
