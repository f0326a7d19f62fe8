/*
 * Three Strings for one linked sub-account: the linked user's id, name and avatar. The underscore
 * in relevance_userid is kept in the accessor names, so bean introspection on getRelevance_userid
 * yields the property name relevance_userid.
 */
package com.garderio.lvtu.bean;

/**
 * A sub-account linked to a user.
 */
public class SubAccountBean {

    //relevance_userid 关联用户ID
    private String relevance_userid;
    //username 用户名
    private String username;
    //headurl 头像
    private String headurl;

    public String getHeadurl() {
        return headurl;
    }

    public String getRelevance_userid() {
        return relevance_userid;
    }

    public String getUsername() {
        return username;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setRelevance_userid(String relevance_userid) {
        this.relevance_userid = relevance_userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
