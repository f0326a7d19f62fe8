/*
 * Carries a trip-service order of type 16: order id, title, value, amount, creating user id and
 * serving user id. Money fields are kept as text, not numbers, and every getter turns null or
 * empty into "". packData and parseData share the six keys, so an order survives a round trip
 * through toJson and CustomAttachParser.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;
import com.garderio.lvtu.utils.StringUtil;

/**
 * <p>
 * 旅途服务
 */
public class TripServiceAttachment extends CustomAttachment {
    /**
     * 订单id
     */
    private static final String KEY_ID = "orderId";
    /**
     * 订单标题
     */
    private static final String KEY_TITLE = "orderTitle";
    /**
     * 价格
     */
    private static final String KEY_VALUE = "orderValue";
    /**
     * 金额
     */
    private static final String KEY_AMOUNT = "orderAmount";

    /**
     * User ids use the longer wire names "orderCreateUserId" and "orderServiceUserId", and these
     * match the field names.
     */
    private static final String KEY_USERID = "orderCreateUserId";

    private static final String KEY_SERVICE_USERID = "orderServiceUserId";

    /**
     * Prices and amounts are held as strings, so no rounding or number parsing happens in this
     * class.
     */
    private String orderAmount;
    private String orderCreateUserId;
    private String orderId;
    private String orderServiceUserId;
    private String orderTitle;
    private String orderValue;

    public TripServiceAttachment() {
        super(16);
    }

    /**
     * Returns "" for a missing amount, not "0", unlike the count fields in
     * CustomizedServiceAttachment.
     */
    public String getOrderAmount() {
        return StringUtil.isEmpty(orderAmount) ? "" : orderAmount;
    }

    public String getOrderCreateUserId() {
        return StringUtil.isEmpty(orderCreateUserId) ? "" : orderCreateUserId;
    }

    public String getOrderId() {
        return StringUtil.isEmpty(orderId) ? "" : orderId;
    }

    public String getOrderServiceUserId() {
        return StringUtil.isEmpty(orderServiceUserId) ? "" : orderServiceUserId;
    }

    public String getOrderTitle() {
        return StringUtil.isEmpty(orderTitle) ? "" : orderTitle;
    }

    public String getOrderValue() {
        return StringUtil.isEmpty(orderValue) ? "" : orderValue;
    }

    /**
     * Puts the raw fields rather than the defaulted getter values, so a null field stays null in
     * the JSON.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_ID, orderId);
        object.put(KEY_TITLE, orderTitle);
        object.put(KEY_VALUE, orderValue);
        object.put(KEY_AMOUNT, orderAmount);
        object.put(KEY_USERID, orderCreateUserId);
        object.put(KEY_SERVICE_USERID, orderServiceUserId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString stores the text form of a numeric JSON value, so an orderAmount sent as 12.5
        // is held as "12.5".
        this.orderId = data.getString(KEY_ID);
        this.orderTitle = data.getString(KEY_TITLE);
        this.orderValue = data.getString(KEY_VALUE);
        this.orderAmount = data.getString(KEY_AMOUNT);
        this.orderCreateUserId = data.getString(KEY_USERID);
        this.orderServiceUserId = data.getString(KEY_SERVICE_USERID);
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCreateUserId(String orderCreateUserId) {
        this.orderCreateUserId = orderCreateUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderServiceUserId(String orderServiceUserId) {
        this.orderServiceUserId = orderServiceUserId;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }
}
