/*
 * Starts a WeChat payment from server-supplied parameters and reports its outcome as an
 * EventBusUtils.CommonEvent. weiChatPay posts -1 itself when WeChat is missing or the request
 * cannot be sent. Otherwise the result comes later, when WXPayEntryActivity calls postPayResult.
 */
package com.garderio.lvtu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器签好名的参数原样放进 PayReq 发给微信。
 * 支付结果由 WXPayEntryActivity 通过 EventBus（id 101，data 里 "payResult"）发回调起支付的页面。
 */
public class WXUtil {

    /** 微信支付结果事件的 id，见 EventBusUtils.CommonEvent */
    public static final int EVENT_PAY_RESULT = 101;

    public static void weiChatPay(Activity activity, WeChatPayParamtBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WXAPP_ID);
        // Registers the app id with the SDK before any request is sent.
        api.registerApp(Constants.WXAPP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, "您还没有安装微信，请先安装微信客户端");
            // Posting a failure here lets the waiting page leave its paying state even though
            // WeChat never opens.
            postPayResult(-1);
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        if (!api.sendReq(req)) {
            ToastUtils.show(activity, "微信支付调起失败");
            postPayResult(-1);
        }
    }

    /**
     * 发出微信支付结果：0 成功，-1 失败，-2 用户取消
     */
    static void postPayResult(int errCode) {
        EventBusUtils.CommonEvent event = new EventBusUtils.CommonEvent();
        event.id = EVENT_PAY_RESULT;
        Bundle data = new Bundle();
        // The code travels as a string, so -2 arrives as "-2", and receivers must compare strings
        // or parse it.
        data.putString("payResult", String.valueOf(errCode));
        event.data = data;
        EventBusUtils.post(event);
    }
}
