/*
 * Holds only the platform type as an int. It is 0 when unset, which is none of the listed
 * platforms.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;

/**
 * A bound third-party account: type 3 WeChat, 4 QQ, 5 Weibo, 6 Alipay. Serializable because
 * the list is passed to the bind screen in its Intent.
 */
public class UserConfigBean implements Serializable {

    //type 3微信 4QQ 5微博 6支付宝
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
