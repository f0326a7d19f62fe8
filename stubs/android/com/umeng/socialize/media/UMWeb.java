/*
 * Stand-in for Umeng share's web-page media (com.umeng.socialize.media): the Umeng share SDK is
 * not served by any registry here.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
