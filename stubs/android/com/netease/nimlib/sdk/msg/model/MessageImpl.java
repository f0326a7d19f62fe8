// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the message object built by MessageBuilder and read back from the store.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public class MessageImpl implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private String fromAccount;
    private String content;
    private final MsgAttachment attachment;
    private final CustomMessageConfig config;
    private final long time;

    public MessageImpl(String uuid, String sessionId, String content, MsgAttachment attachment,
                       CustomMessageConfig config, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.content = content;
        this.attachment = attachment;
        this.config = config;
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Always P2P in this stub, while the NIM SDK gives the session type the message was built
        // for.
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    /** Nothing sets a remote extension here. */
    @Override
    public Map<String, Object> getRemoteExtension() {
        // Always null in this stub, unlike the NIM SDK, which returns the map set with
        // setRemoteExtension.
        return null;
    }

    @Override
    public long getTime() {
        return time;
    }
}
