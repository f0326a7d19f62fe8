/*
 * Carries a service application of type 14 that links a need (id, type, user name, user id) to the
 * user who offers the service. The getters return the stored strings as they are, so any key
 * missing from the payload reads back as null. packData and parseData use the same six keys in
 * both directions, so values survive a round trip.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>
 * 提供服务的申请
 */
public class ServiceApplictionAttachment extends CustomAttachment {
    /**
     * 需求id
     */
    private static final String KEY_ID = "needId";
    /**
     * 需求人
     */
    private static final String KEY_NEEDUSERNAME = "needUserName";
    /**
     * 提供人
     */
    private static final String KEY_SERVICEUSERID = "serviceUserId";
    /**
     * No field reads this key back: serviceUserName is the only value stored under it.
     */
    private static final String KEY_SERVICEUSERNAME = "serviceUserName";
    /**
     * The wire key is "needContent", but the field it carries in both directions is needUserId, so
     * a needUserId of "u1" goes out as "needContent":"u1".
     */
    private static final String KEY_TITLE = "needContent";
    /**
     * 需求类型
     */
    private static final String KEY_TYPE = "needType";

    /**
     * All six values are kept as strings, and parseData turns a JSON number into its text.
     */
    private String needId;
    private String needType;
    private String needUserName;
    private String serviceUserName;
    private String needUserId;
    private String serviceUserId;


    /**
     * 14 is the number CustomAttachParser switches on to build this class.
     */
    public ServiceApplictionAttachment() {
        super(14);
    }

    public String getNeedId() {
        return needId;
    }

    public String getNeedType() {
        return needType;
    }

    public String getNeedUserId() {
        return needUserId;
    }

    public String getNeedUserName() {
        return needUserName;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_ID, needId);
        // This pairs with the read of KEY_TITLE in parseData, so the same value goes out and comes
        // back in.
        object.put(KEY_TITLE, needUserId);
        object.put(KEY_TYPE, needType);
        object.put(KEY_NEEDUSERNAME, needUserName);
        object.put(KEY_SERVICEUSERNAME, serviceUserName);
        object.put(KEY_SERVICEUSERID, serviceUserId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each getString yields null for a missing key, and that null passes straight through the
        // getters.
        this.needType = data.getString(KEY_TYPE);
        this.needId = data.getString(KEY_ID);
        this.needUserName = data.getString(KEY_NEEDUSERNAME);
        this.serviceUserName = data.getString(KEY_SERVICEUSERNAME);
        this.serviceUserId = data.getString(KEY_SERVICEUSERID);
        this.needUserId = data.getString(KEY_TITLE);
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public void setNeedUserId(String needUserId) {
        this.needUserId = needUserId;
    }

    public void setNeedUserName(String needUserName) {
        this.needUserName = needUserName;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }
}
