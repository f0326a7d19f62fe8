/*
 * Carries one travel demand as raw Strings from the old API. Numeric and coded values are never
 * converted, so gender, type and close are compared as text, for example "2".equals(close) rather
 * than a number check. A missing key leaves its field null.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;

/**
 * Demand of the old API. Every value is a String. content is "province-city-N人-D天" and time
 * is "yyyy.MM.dd-yyyy.MM.dd". Serializable because the edit screen receives it in its Intent.
 */
public class DemandBean implements Serializable {

    //needId 需求ID
    private String needId;
    //userid 用户ID
    private String userid;
    //username 用户名
    private String username;
    //headurl 头像
    private String headurl;
    //gender 性别 1男 2女
    private String gender;
    //content 省-市-人数-天数
    private String content;
    //time 开始-结束日期
    private String time;
    //remark 备注
    private String remark;
    //type 申请状态
    private String type;
    //close 2隐藏 0公开
    private String close;

    /**
     * Text: compare with "2" or "0" as Strings. A null close matches neither.
     */
    public String getClose() {
        return close;
    }

    /**
     * Splitting on '-' gives four parts. province-city-3人-5天 yields 3人 as the people part and 5天
     * as the days part, and the number must be cut from its unit before use.
     */
    public String getContent() {
        return content;
    }

    /**
     * "1" or "2" as text, and null when absent.
     */
    public String getGender() {
        return gender;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNeedId() {
        return needId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Splitting on the single '-' gives the start and end texts. The dots inside each date are not
     * separators at this step.
     */
    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
