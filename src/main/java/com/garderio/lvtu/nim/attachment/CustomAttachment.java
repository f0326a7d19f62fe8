/*
 * Common base for the custom attachments. It holds the fixed type number that each subclass passes
 * to the constructor, and it routes fromJson and toJson through the subclass's parseData and
 * packData. toJson ignores its boolean argument.
 */
package com.garderio.lvtu.nim.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Description: 自定义消息附件
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * A null payload is skipped here, so parseData implementations can assume a non-null object.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
