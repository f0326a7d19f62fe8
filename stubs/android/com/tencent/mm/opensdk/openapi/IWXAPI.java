/*
 * Stand-in for the WeChat open SDK's API (com.tencent.mm.opensdk.openapi).
 * The registry's com.tencent.mm.opensdk:wechat-sdk-android AAR resolves, but most of its classes
 * carry no stack-map frames, so a plain JVM (and Robolectric) refuses to load them (VerifyError).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
