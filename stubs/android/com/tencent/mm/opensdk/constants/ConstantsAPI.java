/*
 * Stand-in for the WeChat open SDK's constants (com.tencent.mm.opensdk.constants).
 * The registry's com.tencent.mm.opensdk:wechat-sdk-android AAR resolves, but most of its classes
 * carry no stack-map frames, so a plain JVM (and Robolectric) refuses to load them (VerifyError).
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
