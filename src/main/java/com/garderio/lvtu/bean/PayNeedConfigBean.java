/*
 * Serializable data holder with getters and setters only; the two String fields, discount and
 * value, come back as "" when StringUtil.isEmpty reports them empty, and the int fields read 0
 * until set.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class PayNeedConfigBean implements Serializable {
    private int id;
    private int numbers;
    /**
     * money and originalMoney are separate plain ints, and nothing here derives either one from
     * the other or from discount, which is stored as text.
     */
    private int money;
    private String discount;
    private int state;
    private int originalMoney;
    private int addTime;
    private String value;

    public int getAddTime() {
        return addTime;
    }

    /**
     * Returns "" for an empty discount, so callers can display it without a null check.
     */
    public String getDiscount() {
        return StringUtil.isEmpty(discount) ? "" : discount;
    }

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getNumbers() {
        return numbers;
    }

    public int getOriginalMoney() {
        return originalMoney;
    }

    public int getState() {
        return state;
    }

    public String getValue() {
        return StringUtil.isEmpty(value) ? "" : value;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setOriginalMoney(int originalMoney) {
        this.originalMoney = originalMoney;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
