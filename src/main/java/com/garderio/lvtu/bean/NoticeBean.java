/*
 * Each reader uses its own pair of fields, and the other pair stays null. value holds a web
 * address despite its name, and url holds an address too, so reading the wrong pair yields null
 * rather than an error.
 */
package com.garderio.lvtu.bean;

/**
 * A notice bar entry. The prompt bar reads title and value, the old notice reads url and describe.
 */
public class NoticeBean {

    //title 标题
    private String title;
    //value 网页链接
    private String value;
    //url 链接
    private String url;
    //describe 描述
    private String describe;

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
