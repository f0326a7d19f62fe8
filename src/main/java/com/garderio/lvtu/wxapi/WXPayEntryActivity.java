/*
 * Receives WeChat's callback after a payment. onCreate and onNewIntent pass the Intent to the SDK,
 * which calls onResp; a pay response's error code is posted through WXUtil, and then the page
 * closes.
 */
package com.garderio.lvtu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garderio.lvtu.config.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付完成后微信回调的页面（包名.wxapi.WXPayEntryActivity 是微信规定的），
 * 把结果码通过 EventBus 发给调起支付的页面后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WXAPP_ID);
        // handleIntent returns false for an Intent the SDK cannot handle, so the page closes
        // without waiting for onResp.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so that later getIntent() calls see the new callback rather
        // than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post a result; any other response just closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXUtil.postPayResult(resp.errCode);
        }
        finish();
    }
}
