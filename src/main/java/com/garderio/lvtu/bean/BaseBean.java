/*
 * Mutable holder of the old-API reply envelope. code is an int and stays 0 when absent, so a reply
 * without a code never counts as success.
 */
package com.garderio.lvtu.bean;

/**
 * Envelope of the old API. data holds a second JSON text, which the callers parse again into
 * their own bean, so it is read as a String and may be null.
 */
public class BaseBean {

    //code 200 成功
    private int code;
    //msg 提示信息
    private String msg;
    //data 数据（JSON 文本）
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
