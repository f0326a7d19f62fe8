// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// a message of a one-to-one session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getContent();

    void setContent(String content);

    MsgAttachment getAttachment();

    CustomMessageConfig getConfig();

    Map<String, Object> getRemoteExtension();

    long getTime();
}
