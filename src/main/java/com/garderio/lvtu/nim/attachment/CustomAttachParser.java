/*
 * Turns the JSON carried by a custom chat message into a typed attachment, and builds the JSON
 * envelope that the attachments write back out. parse reads an integer "type" and a "data" object,
 * taken from a nested "msg" object when there is one and from the top level otherwise. It maps the
 * type to one of ten CustomAttachment subclasses and hands "data" to that object's fromJson.
 * packData writes only the flat top-level form, and CustomAttachment.toJson uses it, so a
 * serialized attachment parses back through the top-level branch.
 */
package com.garderio.lvtu.nim.attachment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Description: 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Envelope keys shared by parse and packData, so reading and writing stay in step; each
     * subclass keeps its own keys for the fields inside "data".
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // 消息可能包在 "msg" 字段中
            JSONObject msg = object.getJSONObject("msg");
            int type;
            JSONObject data;
            // When "msg" is present its type and data are used and any top-level "type" or "data"
            // is ignored.
            if (msg != null) {
                // getInteger gives null when "type" is absent, and unboxing that into int throws,
                // so a message with no type ends in the catch and yields null.
                type = msg.getInteger(KEY_TYPE);
                data = msg.getJSONObject(KEY_DATA);
            } else {
                type = object.getInteger(KEY_TYPE);
                data = object.getJSONObject(KEY_DATA);
            }
            // Example: {"type":15,"data":{"tipMessage":"hi"}} builds a TipAttachment whose
            // tipMessage is "hi", and {"msg":{"type":9,"data":{...}}} builds a
            // SystemNotifyAttachment from the nested object.
            switch (type) {
                case 9:
                    attachment = new SystemNotifyAttachment();
                    break;
                case 11:
                    attachment = new ShareTripAttachment();
                    break;
                case 12:
                    attachment = new ShareScenicSpotAttachment();
                    break;
                case 13:
                    attachment = new CreateOrderAttachment();
                    break;
                case 14:
                    attachment = new ServiceApplictionAttachment();
                    break;
                case 15:
                    attachment = new TipAttachment();
                    break;
                case 16:
                    attachment = new TripServiceAttachment();
                    break;
                case 17:
                    attachment = new CustomizedServiceAttachment();
                    break;
                case 18:
                    attachment = new SubAccountApplicationAttachment();
                    break;
                case 19:
                    attachment = new SubAccountApplicationTipAttachment();
                    break;
                // Any type not listed, including 10, leaves attachment null, and parse returns
                // null.
                default:
                    break;
            }
            if (attachment != null) {
                // data may be null here; fromJson then skips parseData and every field of the new
                // object stays unset.
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            Log.e("TAG", ">>>>>>>>>>>>>>>>>>" + e.getMessage());
        }
        return attachment;
    }

    /**
     * Omits "data" entirely when data is null, so {"type":9} is the output for a null payload.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
