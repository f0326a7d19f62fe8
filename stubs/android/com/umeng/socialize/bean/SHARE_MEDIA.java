/*
 * Stand-in for Umeng share's platform enum (com.umeng.socialize.bean): the Umeng share SDK is not
 * served by any registry here. Only the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA,
    ALIPAY
}
