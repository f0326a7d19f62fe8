/*
 * Reads the three keys of an Alipay SDK pay-result map into fields and decides success by
 * comparing resultStatus with "9000".
 */
package com.garderio.lvtu.utils.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK 的支付结果（PayTask.payV2 返回的 Map）：resultStatus、result、memo。
 * resultStatus 为 "9000" 才算支付成功。
 */
public class AliPayResult {
    /** 支付成功 */
    public static final String STATUS_SUCCESS = "9000";

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, so isSuccess returns false and toString prints
        // "null" for each value.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isSuccess() {
        // TextUtils.equals accepts a null status, so a missing key counts as failure instead of
        // throwing.
        return TextUtils.equals(resultStatus, STATUS_SUCCESS);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
