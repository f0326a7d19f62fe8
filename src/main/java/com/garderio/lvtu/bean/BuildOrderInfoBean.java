/*
 * Holder of one order string. It must be passed on unchanged, since altering signed text makes its
 * signature check fail.
 */
package com.garderio.lvtu.bean;

/**
 * Alipay order string signed by the server, handed to the Alipay SDK as it is.
 */
public class BuildOrderInfoBean {

    //orderinfo 支付宝订单信息
    private String orderinfo;

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }
}
