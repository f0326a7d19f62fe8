/*
 * Holds one service record as a mutable JavaBean of counts, ids, times and text. The city, remarks
 * and title getters return an empty string when StringUtil.isEmpty reports the stored value empty.
 * getOutTime maps a missing value to 0, so callers of these accessors need no null checks. needId
 * and outTradeNo are held as untyped Object and returned as stored.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class SelServiceToPayBean implements Serializable {
    private int addTime;
    private String city;
    private int completeTime;
    private int days;
    private int money;
    /**
     * Typed Object, so any value type is accepted and callers must check the runtime type before
     * using it.
     */
    private Object needId;
    private int numbers;
    private int oid;
    /**
     * Boxed so that an absent value can be held inside the bean; only the getter collapses null to
     * 0.
     */
    private Integer outTime;
    private Object outTradeNo;
    private int paymentTime;
    private String remarks;
    private int state;
    private String title;
    private int toUid;
    private int type;
    private int uid;

    public int getAddTime() {
        return addTime;
    }

    public String getCity() {
        return StringUtil.isEmpty(city) ? "" : city;
    }

    public int getCompleteTime() {
        return completeTime;
    }

    public int getDays() {
        return days;
    }

    public int getMoney() {
        return money;
    }

    public Object getNeedId() {
        return needId;
    }

    public int getNumbers() {
        return numbers;
    }

    public int getOid() {
        return oid;
    }

    public Integer getOutTime() {
        // Null becomes 0 through autoboxing, so an unset outTime reads as 0 and never as null,
        // while setOutTime still accepts null.
        return outTime == null ? 0 : outTime;
    }

    public Object getOutTradeNo() {
        return outTradeNo;
    }

    public int getPaymentTime() {
        return paymentTime;
    }

    public String getRemarks() {
        return StringUtil.isEmpty(remarks) ? "" : remarks;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return StringUtil.isEmpty(title) ? "" : title;
    }

    public int getToUid() {
        return toUid;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleteTime(int completeTime) {
        this.completeTime = completeTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNeedId(Object needId) {
        this.needId = needId;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public void setOutTime(Integer outTime) {
        this.outTime = outTime;
    }

    public void setOutTradeNo(Object outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPaymentTime(int paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
