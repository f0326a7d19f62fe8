/*
 * Two Strings, neither checked nor changed here. A missing key leaves its value null.
 */
package com.garderio.lvtu.bean;

/**
 * Login result of the old API: the user id, which is also the IM account, and the IM token.
 */
public class UserBean {

    //userid 用户ID
    private String userid;
    //yxtoken 云信token
    private String yxtoken;

    public String getUserid() {
        return userid;
    }

    public String getYxtoken() {
        return yxtoken;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setYxtoken(String yxtoken) {
        this.yxtoken = yxtoken;
    }
}
