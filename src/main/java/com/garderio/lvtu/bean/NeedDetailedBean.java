/*
 * Stores one record of six int fields and a single String value. Only getValue adds a fallback,
 * returning "" when StringUtil.isEmpty reports value empty; the int getters return whatever was
 * set, 0 by default.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class NeedDetailedBean implements Serializable {

    private int addTime;
    private int id;
    /**
     * The needNumbers and numbers fields are held independently; no method compares them or keeps
     * one within the bounds of the other.
     */
    private int needNumbers;
    private int numbers;
    private int type;
    private int uid;
    private String value;

    public int getAddTime() {
        return addTime;
    }

    public int getId() {
        return id;
    }

    public int getNeedNumbers() {
        return needNumbers;
    }

    public int getNumbers() {
        return numbers;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getValue() {
        return StringUtil.isEmpty(value) ? "" : value;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedNumbers(int needNumbers) {
        this.needNumbers = needNumbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
