/*
 * Stand-in for the WeChat open SDK's payment request (com.tencent.mm.opensdk.modelpay).
 * The registry's com.tencent.mm.opensdk:wechat-sdk-android AAR resolves, but most of its classes
 * carry no stack-map frames, so a plain JVM (and Robolectric) refuses to load them (VerifyError).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
