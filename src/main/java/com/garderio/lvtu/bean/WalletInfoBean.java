/*
 * Serializable wallet record that keeps its amounts as whole ints in hundredths and converts them
 * to decimal units on read. getMoney returns a formatted string and getFrozenMoney returns a
 * double, and both scale by 0.01 through NumberUtil.mul.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.NumberUtil;

import java.io.Serializable;
import java.text.DecimalFormat;

public class WalletInfoBean implements Serializable {

    private int id;
    private int uid;
    private int money;
    private int frozenMoney;
    private int frozenTime;
    private int addTime;
    private int updateTime;

    public int getAddTime() {
        return addTime;
    }

    public double getFrozenMoney() {
        return NumberUtil.mul(""+frozenMoney, "0.01");
    }

    public int getFrozenTime() {
        return frozenTime;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        // "#0.00" forces at least one integer digit and exactly two decimals, so a stored 5 (0.05)
        // shows as "0.05" and a stored 1230 (12.3) shows as "12.30".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(NumberUtil.mul(""+money, "0.01"));
    }

    public int getUid() {
        return uid;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setFrozenMoney(int frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setFrozenTime(int frozenTime) {
        this.frozenTime = frozenTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes the raw int that the getters scale by 0.01, for example 1234 for 12.34; setFrozenMoney
     * works the same way.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
