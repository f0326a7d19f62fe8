/*
 * Holds an id, title, url, value and add time as a mutable JavaBean. The text getters return an
 * empty string when StringUtil.isEmpty reports the value empty, and getAddTime maps a missing
 * addTime to 0.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class StudyBean implements Serializable {
    private Integer addTime;
    private int id;
    private String title;
    private String url;
    private String value;

    public Integer getAddTime() {
        // addTime is boxed so it can be unset; null reads back as 0 through autoboxing, while
        // setAddTime still stores null.
        return addTime == null ? 0 : addTime;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return StringUtil.isEmpty(title) ? "" : title;
    }

    public String getUrl() {
        return StringUtil.isEmpty(url) ? "" : url;
    }

    public String getValue() {
        return StringUtil.isEmpty(value) ? "" : value;
    }

    public void setAddTime(Integer addTime) {
        this.addTime = addTime;
    }

    public void setId(int id) {
        this.id = id;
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
