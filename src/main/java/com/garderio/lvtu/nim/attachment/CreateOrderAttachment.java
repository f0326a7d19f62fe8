/*
 * Carries a service order sent inside a chat message as a custom attachment of type 13. Setters or
 * parseData fill six string fields, and packData writes them under the same keys that parseData
 * reads, so packing and then parsing restores every field. The four getters replace an empty value
 * with "" so views can show them without null checks.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;
import com.garderio.lvtu.utils.StringUtil;

/**
 * <p>
 * 创建订单（聊天中发送的服务订单）
 */
public class CreateOrderAttachment extends CustomAttachment {
    /**
     * 订单id
     */
    private static final String KEY_ID = "orderId";
    /**
     * 订单名称
     */
    private static final String KEY_NAME = "orderName";
    /**
     * 金额
     */
    private static final String KEY_AMOUNT = "orderAmount";
    /**
     * 订单状态
     */
    private static final String KEY_TYPE = "orderType";
    /**
     * 下单时间
     */
    private static final String KEY_TIME = "orderTime";
    /**
     * 发送订单的用户Id
     */
    private static final String KEY_USERID = "orderUserId";

    private String orderAmount;
    private String orderId;
    private String orderName;
    private String orderTime;
    private String orderType;
    private String orderUserId;

    public CreateOrderAttachment() {
        super(13);
    }

    public String getOrderAmount() {
        // Returns "" whenever StringUtil.isEmpty flags the stored value; the id, name and user id
        // getters apply the same rule.
        return StringUtil.isEmpty(orderAmount) ? "" : orderAmount;
    }

    public String getOrderId() {
        return StringUtil.isEmpty(orderId) ? "" : orderId;
    }

    public String getOrderName() {
        return StringUtil.isEmpty(orderName) ? "" : orderName;
    }

    public String getOrderUserId() {
        return StringUtil.isEmpty(orderUserId) ? "" : orderUserId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // Null fields are still put into the map, but fastjson's toJSONString leaves null values
        // out by default, so the receiver finds those keys absent.
        object.put(KEY_ID, orderId);
        object.put(KEY_NAME, orderName);
        object.put(KEY_AMOUNT, orderAmount);
        object.put(KEY_TYPE, orderType);
        object.put(KEY_TIME, orderTime);
        object.put(KEY_USERID, orderUserId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString gives null for a missing key and calls toString on other types, so
        // a numeric amount such as 99.5 arrives as "99.5".
        this.orderId = data.getString(KEY_ID);
        this.orderName = data.getString(KEY_NAME);
        this.orderAmount = data.getString(KEY_AMOUNT);
        this.orderType = data.getString(KEY_TYPE);
        this.orderTime = data.getString(KEY_TIME);
        this.orderUserId = data.getString(KEY_USERID);
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }
}
