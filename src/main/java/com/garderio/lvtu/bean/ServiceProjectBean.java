/*
 * Holds one service project as a mutable JavaBean, mostly int codes plus title and value text.
 * getTime maps a missing time to 0, and the two text getters fall back to an empty string when
 * StringUtil.isEmpty reports them empty. The accessors for oType, pState and pType keep the
 * field's lowercase first letter after get and set, as in getoType and setpState. Under JavaBeans
 * introspection this makes the property names equal the field names.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class ServiceProjectBean implements Serializable {
    private int id;
    private int money;
    private int ocId;
    private int oType;
    private int pState;
    private int pType;
    private int state;
    /**
     * Boxed so it can be unset; getTime turns null into 0, so an unset time reads as 0, while
     * setTime still accepts null.
     */
    private Integer time;
    private String title;
    private int type;
    private int uid;
    private String value;
    /**
     * Exposed as the boolean property settingMoney through isSettingMoney and setSettingMoney;
     * false until set.
     */
    private boolean isSettingMoney;

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getOcId() {
        return ocId;
    }

    public int getState() {
        return state;
    }

    public Integer getTime() {
        return time == null ? 0 : time;
    }

    public String getTitle() {
        return StringUtil.isEmpty(title) ? "" : title;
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

    public int getoType() {
        return oType;
    }

    public int getpState() {
        return pState;
    }

    public int getpType() {
        return pType;
    }

    public boolean isSettingMoney() {
        return isSettingMoney;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOcId(int ocId) {
        this.ocId = ocId;
    }

    public void setSettingMoney(boolean settingMoney) {
        isSettingMoney = settingMoney;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setoType(int oType) {
        this.oType = oType;
    }

    public void setpState(int pState) {
        this.pState = pState;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }


}
