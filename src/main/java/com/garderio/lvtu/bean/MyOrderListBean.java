/*
 * Holds one order's fields as ten Strings and two ints. Every String getter returns "" when
 * StringUtil.isEmpty reports the field empty, and otherwise the value with leading and trailing
 * whitespace removed by String.trim. Setters store input untouched, so trimming happens on every
 * read rather than once on write.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;

public class MyOrderListBean implements Serializable {

    /**
     * The int fields cid and uid read back 0 when never set; the String fields stay null until
     * their setters run.
     */
    private String amount;
    private String bizCategory;
    private String bookingDate;
    private int cid;
    private String orderDescription;
    private String orderId;
    private String orderName;
    private String orderStatus;
    private String startDateTime;
    private String status;
    private String statusUpdateTime;
    private int uid;


    public String getAmount() {
        // Example: setAmount("  12.50 ") keeps "  12.50 " in the field, and this getter returns
        // "12.50". A value of only spaces, such as "   ", comes back as "" either way, through the
        // fallback or through trim.
        return StringUtil.isEmpty(amount) ? "" : amount.trim();
    }

    public String getBizCategory() {
        return StringUtil.isEmpty(bizCategory) ? "" : bizCategory.trim();
    }

    public String getBookingDate() {
        return StringUtil.isEmpty(bookingDate) ? "" : bookingDate.trim();
    }

    public int getCid() {
        // Returned raw with no empty check, because an int field cannot be null.
        return cid;
    }

    public String getOrderDescription() {
        return StringUtil.isEmpty(orderDescription) ? "" : orderDescription.trim();
    }

    public String getOrderId() {
        return StringUtil.isEmpty(orderId) ? "" : orderId.trim();
    }

    public String getOrderName() {
        return StringUtil.isEmpty(orderName) ? "" : orderName.trim();
    }

    public String getOrderStatus() {
        return StringUtil.isEmpty(orderStatus) ? "" : orderStatus.trim();
    }

    public String getStartDateTime() {
        return StringUtil.isEmpty(startDateTime) ? "" : startDateTime.trim();
    }

    public String getStatus() {
        return StringUtil.isEmpty(status) ? "" : status.trim();
    }

    public String getStatusUpdateTime() {
        return StringUtil.isEmpty(statusUpdateTime) ? "" : statusUpdateTime.trim();
    }

    public int getUid() {
        return uid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBizCategory(String bizCategory) {
        this.bizCategory = bizCategory;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusUpdateTime(String statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
