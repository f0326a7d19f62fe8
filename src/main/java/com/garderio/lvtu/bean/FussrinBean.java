/*
 * Holds one user's profile summary as strings. Every getter replaces a value that
 * StringUtil.isEmpty judges empty with a fallback. The fallback is "0" for Attention, dynamic,
 * punchCardCity and rounts, and "" for every other field. Setters store their argument unchanged,
 * so the fallbacks apply only on read.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

public class FussrinBean {
    //    userid 用户ID
    private String userid;
    //    username用户名
    private String username;
    //    headurl 用户头像
    private String headurl;
    //    gender 性别
    private String gender;
    //    sign 个人签名
    private String sign;
    //    behavSum 有温度
    private String behavSum;
    //    fansSum 粉丝
    private String fansSum;
    //    followSum 关注
    private String followSum;
    //    punchCardCity 打卡城市
    private String punchCardCity;
    //    rounts 远游记
    private String rounts;
    //    authority 是否认证
    private String authority;
    //Attention 是否关注
    private String Attention;
    /**
     * dynamic has no field comment. Its getter falls back to "0", like punchCardCity and rounts,
     * rather than to "".
     */
    private String dynamic;

    public String getAttention() {
        // The field name starts with a capital A. An unset or empty value reads as "0", so a fresh
        // bean's getAttention() returns "0", not "".
        return StringUtil.isEmpty(Attention) ? "0" : Attention;
    }

    public String getAuthority() {
        return StringUtil.isEmpty(authority) ? "" : authority;
    }

    public String getBehavSum() {
        return StringUtil.isEmpty(behavSum) ? "" : behavSum;
    }

    public String getDynamic() {
        return StringUtil.isEmpty(dynamic) ? "0" : dynamic;
    }

    public String getFansSum() {
        return StringUtil.isEmpty(fansSum) ? "" : fansSum;
    }

    public String getFollowSum() {
        return StringUtil.isEmpty(followSum) ? "" : followSum;
    }

    public String getGender() {
        return StringUtil.isEmpty(gender) ? "" : gender;
    }

    public String getHeadurl() {
        return StringUtil.isEmpty(headurl) ? "" : headurl;
    }

    public String getPunchCardCity() {
        return StringUtil.isEmpty(punchCardCity) ? "0" : punchCardCity;
    }

    public String getRounts() {
        return StringUtil.isEmpty(rounts) ? "0" : rounts;
    }

    public String getSign() {
        return StringUtil.isEmpty(sign) ? "" : sign;
    }

    public String getUserid() {
        return StringUtil.isEmpty(userid) ? "" : userid;
    }

    public String getUsername() {
        return StringUtil.isEmpty(username) ? "" : username;
    }

    public void setAttention(String attention) {
        // The assignment needs no this. because the capitalised field name Attention does not
        // clash with the lower-case parameter attention.
        Attention = attention;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBehavSum(String behavSum) {
        this.behavSum = behavSum;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public void setFansSum(String fansSum) {
        this.fansSum = fansSum;
    }

    public void setFollowSum(String followSum) {
        this.followSum = followSum;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setPunchCardCity(String punchCardCity) {
        this.punchCardCity = punchCardCity;
    }

    public void setRounts(String rounts) {
        this.rounts = rounts;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
