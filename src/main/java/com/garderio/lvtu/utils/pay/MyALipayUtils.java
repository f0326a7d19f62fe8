/*
 * Runs an Alipay payment off the main thread and reports the outcome on the main thread. goAliPay
 * starts a new thread that calls the blocking payV2 with the signed order string. It then wraps
 * the result map in AliPayResult, logs it, and posts success or failure to the listener through a
 * main-looper Handler. A null listener means the result is only logged.
 */
package com.garderio.lvtu.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.garderio.lvtu.utils.LogUtil;

import java.util.Map;

/**
 * 支付宝支付：用 appid 建好后，传入服务器签好名的订单串。
 * PayTask.payV2 会阻塞，放在子线程里调用，结果回到主线程通知 AlipayListener。
 */
public class MyALipayUtils {
    private static final String TAG = "MyALipayUtils";

    private final String appid;

    private MyALipayUtils(ALiPayBuilder builder) {
        this.appid = builder.appid;
    }

    /**
     * @param orderInfo 服务器返回的已签名订单串
     */
    public void goAliPay(final String orderInfo, final Activity activity, final AlipayListener listener) {
        // Bound to the main looper, so the posted callback runs on the UI thread even though it is
        // posted from the worker thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The true flag lets the SDK show its loading indicator; the call blocks until the
                // payment flow ends.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                final AliPayResult finalResult = new AliPayResult(result);
                LogUtil.e(TAG, finalResult.toString());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        // 只有 9000 算支付成功，其余（取消、失败、处理中）都按未支付处理
                        if (finalResult.isSuccess()) {
                            listener.onPaySuccess();
                        } else {
                            listener.onPayFailed();
                        }
                    }
                });
            }
        };
        new Thread(payRunnable).start();
    }

    public static class ALiPayBuilder {
        private String appid;

        public ALiPayBuilder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public MyALipayUtils build() {
            return new MyALipayUtils(this);
        }
    }

    public interface AlipayListener {
        void onPaySuccess();

        void onPayFailed();
    }
}
