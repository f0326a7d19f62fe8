/*
 * Stand-in for Umeng share's video media (com.umeng.socialize.media): the Umeng share SDK is not
 * served by any registry here.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
