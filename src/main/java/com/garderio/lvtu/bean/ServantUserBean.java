/*
 * Carries one certified provider from the old API with every value as text. The certification
 * check is a String comparison, and a missing key leaves its field null.
 */
package com.garderio.lvtu.bean;

/**
 * A certified service provider of the old API. authority "1" is a personal certification,
 * anything else a unit certification.
 */
public class ServantUserBean {

    //userid 用户ID
    private String userid;
    //username 用户名
    private String username;
    //headurl 头像
    private String headurl;
    //gender 性别
    private String gender;
    //authority 认证类型
    private String authority;
    //authorized 授权单位
    private String authorized;
    //qyname 企业名称
    private String qyname;
    //serviceLocation 服务地区
    private String serviceLocation;

    /**
     * Compare as text. "1".equals(getAuthority()) is false for null, so a missing value falls into
     * the unit case.
     */
    public String getAuthority() {
        return authority;
    }

    /**
     * Null when the reply omits it.
     */
    public String getAuthorized() {
        return authorized;
    }

    /**
     * Text, not a number.
     */
    public String getGender() {
        return gender;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getQyname() {
        return qyname;
    }

    /**
     * Free text of the service region; nothing splits or parses it here.
     */
    public String getServiceLocation() {
        return serviceLocation;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }

    public void setServiceLocation(String serviceLocation) {
        this.serviceLocation = serviceLocation;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
