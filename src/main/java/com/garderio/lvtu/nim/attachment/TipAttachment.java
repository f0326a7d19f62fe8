/*
 * Carries a reminder message of type 15 with a tip kind, service id and name, need id and name,
 * and message text. All six values are strings, written and read under the same "tip..." keys, and
 * returned unchanged by the getters, null when absent.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>一条提醒消息</p>
 */
public class TipAttachment extends CustomAttachment {

    /**
     * This private "tipType" key names a field inside "data" and is unrelated to the parser's
     * envelope key "type", which carries 15 for this class.
     */
    private static final String KEY_TYPE = "tipType";
    private static final String KEY_SERVICEID = "tipServiceId";
    private static final String KEY_SERVICENAME = "tipServiceName";
    private static final String KEY_NEEDID = "tipNeedId";
    private static final String KEY_NEEDNAME = "tipNeedName";
    private static final String KEY_MESSAGE = "tipMessage";

    /**
     * Only these six fields travel; other keys in the payload are ignored by parseData.
     */
    private String tipMessage;
    private String tipNeedId;
    private String tipNeedName;
    private String tipServiceId;
    private String tipServiceName;
    private String tipType;

    public TipAttachment() {
        super(15);
    }

    /**
     * No defaults are applied, so views reading these getters must handle null for any key the
     * sender omitted.
     */
    public String getTipMessage() {
        return tipMessage;
    }

    public String getTipNeedId() {
        return tipNeedId;
    }

    public String getTipNeedName() {
        return tipNeedName;
    }

    public String getTipServiceId() {
        return tipServiceId;
    }

    public String getTipServiceName() {
        return tipServiceName;
    }

    public String getTipType() {
        return tipType;
    }

    /**
     * Every field is written even when null, and fastjson's default output drops null entries from
     * the resulting string.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, tipType);
        object.put(KEY_SERVICEID, tipServiceId);
        object.put(KEY_SERVICENAME, tipServiceName);
        object.put(KEY_NEEDID, tipNeedId);
        object.put(KEY_NEEDNAME, tipNeedName);
        object.put(KEY_MESSAGE, tipMessage);
        return object;
    }

    /**
     * Reads the same six keys that packData writes, so toJson followed by CustomAttachParser.parse
     * restores each field.
     */
    @Override
    protected void parseData(JSONObject data) {
        this.tipType = data.getString(KEY_TYPE);
        this.tipServiceId = data.getString(KEY_SERVICEID);
        this.tipServiceName = data.getString(KEY_SERVICENAME);
        this.tipNeedId = data.getString(KEY_NEEDID);
        this.tipNeedName = data.getString(KEY_NEEDNAME);
        this.tipMessage = data.getString(KEY_MESSAGE);
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public void setTipNeedId(String tipNeedId) {
        this.tipNeedId = tipNeedId;
    }

    public void setTipNeedName(String tipNeedName) {
        this.tipNeedName = tipNeedName;
    }

    public void setTipServiceId(String tipServiceId) {
        this.tipServiceId = tipServiceId;
    }

    public void setTipServiceName(String tipServiceName) {
        this.tipServiceName = tipServiceName;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }
}
