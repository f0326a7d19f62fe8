/*
 * Callback pair that receives an AliPayResult on payment success or error.
 */
package com.garderio.lvtu.utils.pay;

public interface AliPaySuccess {

    void getSuccessListener(AliPayResult result);


    void getErrorListener(AliPayResult result);
}
