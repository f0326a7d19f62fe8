/*
 * Carries the pay parameters from the server, parsed by Gson field by field, so each field name
 * must equal its JSON key except packageValue, which the annotation maps.
 */
package com.garderio.lvtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters signed by the server, copied one to one into the WeChat SDK's pay
 * request. package is a Java keyword, so that key is held in packageValue.
 */
public class WeChatPayParamtBean {
    //appid 应用ID
    private String appid;
    //partnerid 商户号
    private String partnerid;
    //prepayid 预支付交易会话ID
    private String prepayid;
    //package 扩展字段
    @SerializedName("package")
    private String packageValue;
    //noncestr 随机字符串
    private String noncestr;
    //timestamp 时间戳
    private String timestamp;
    //sign 签名
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * Returns the value of the JSON key package; renaming this getter does not affect parsing, but
     * dropping the SerializedName annotation would leave the field null.
     */
    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Kept as a string, like every field here, so it reaches the pay SDK exactly as the server
     * signed it; reformatting this or any other value makes the sign no longer match.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
