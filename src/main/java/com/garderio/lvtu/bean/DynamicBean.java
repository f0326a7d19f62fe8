/*
 * Carries one dynamic's list data from the old API with every value kept as text. Nothing is
 * converted, so counts must be parsed before any arithmetic and states compared as Strings. A null
 * field means the key was missing.
 */
package com.garderio.lvtu.bean;

/**
 * Dynamic of the old API. Every value is a String, the like count included.
 */
public class DynamicBean {

    //dynamicid 动态ID
    private String dynamicid;
    //userid 用户ID
    private String userid;
    //username 用户名
    private String username;
    //headurl 头像
    private String headurl;
    //coverurl 封面
    private String coverurl;
    //headline 标题
    private String headline;
    //location 位置
    private String location;
    //type 类型 图文/视频
    private String type;
    //operation 点赞状态
    private String operation;
    //praise 点赞数
    private String praise;

    public String getCoverurl() {
        return coverurl;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Like state as text. Its values are not decoded here, so any check against it compares
     * Strings.
     */
    public String getOperation() {
        return operation;
    }

    /**
     * A String count. Raising it after a like takes Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text, then setPraise with the new text: "9"
     * becomes "10".
     */
    public String getPraise() {
        return praise;
    }

    /**
     * Tells image-and-text from video as a String, so it is compared as text.
     */
    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPraise(String praise) {
        this.praise = praise;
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
