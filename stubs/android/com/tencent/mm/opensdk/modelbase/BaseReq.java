/*
 * Stand-in for the WeChat open SDK's request base (com.tencent.mm.opensdk.modelbase).
 * The registry's com.tencent.mm.opensdk:wechat-sdk-android AAR resolves, but most of its classes
 * carry no stack-map frames, so a plain JVM (and Robolectric) refuses to load them (VerifyError).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
