/*
 * Carries a system notice of type 9 as a single text field, which is stored under the wire key
 * "commentary". The getter returns the raw value, so a missing key reads as null.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Description: 系统通知
 */
public class SystemNotifyAttachment extends CustomAttachment {

    /**
     * The field is named content, but the JSON key it reads and writes is "commentary", in both
     * parseData and packData.
     */
    private static final String KEY_MESSAGE = "commentary";


    private String content;

    public SystemNotifyAttachment() {
        super(9);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_MESSAGE, content);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.getString(KEY_MESSAGE);
    }

    public void setContent(String content) {
        this.content = content;
    }
}
