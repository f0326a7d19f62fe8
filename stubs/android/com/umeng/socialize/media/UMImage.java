/*
 * Stand-in for Umeng share's image media (com.umeng.socialize.media): the Umeng share SDK is not
 * served by any registry here. An image by URL or by drawable resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final int resId;

    public UMImage(Context context, String url) {
        super(url);
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
