/*
 * Stand-in for the WeChat open SDK's factory (com.tencent.mm.opensdk.openapi).
 * The registry's com.tencent.mm.opensdk:wechat-sdk-android AAR resolves, but most of its classes
 * carry no stack-map frames, so a plain JVM (and Robolectric) refuses to load them (VerifyError).
 * No WeChat app is installed here: the API says so, sends no request (so a payment is never made
 * and the app shows it unpaid) and has no result to hand to a handler.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // registerApp always returns false here, where the SDK registers the app id with
                // WeChat and returns true when that succeeds.
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
