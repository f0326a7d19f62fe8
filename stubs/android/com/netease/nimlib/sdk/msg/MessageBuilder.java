// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// builds messages for a session; they get a uuid and the build time.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageImpl;

import java.util.UUID;

public class MessageBuilder {

    /**
     * Here and in the two builders below, sessionType is ignored and every message is one to one,
     * while the NIM SDK builds the message for the given type.
     */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return create(sessionId, text, null, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        return create(sessionId, content, attachment, config);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double lat,
                                                  double lng, String addr) {
        return create(sessionId, addr, new LocationAttachment(lat, lng, addr), null);
    }

    private static IMMessage create(String sessionId, String content, MsgAttachment attachment,
                                    CustomMessageConfig config) {
        return new MessageImpl(UUID.randomUUID().toString(), sessionId, content, attachment,
                config != null ? config : new CustomMessageConfig(), System.currentTimeMillis());
    }
}
