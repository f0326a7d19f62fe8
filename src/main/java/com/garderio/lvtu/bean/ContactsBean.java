/*
 * Holds four strings, adverse, headurl, userid and username, each null until its setter runs; the
 * getters return them as stored, and unlike several other beans in this package there are no
 * empty-value fallbacks.
 */
package com.garderio.lvtu.bean;

public class ContactsBean {

    private String adverse;
    private String headurl;
    private String userid;
    private String username;

    public String getAdverse() {
        return adverse;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAdverse(String adverse) {
        this.adverse = adverse;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
