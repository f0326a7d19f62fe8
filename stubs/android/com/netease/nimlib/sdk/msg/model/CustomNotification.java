// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// a command notification (the app reads {"id":1} as "typing").
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private final String sessionId;
    private final String content;

    public CustomNotification(String sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        // Always P2P here; the NIM SDK returns the type set with setSessionType.
        return SessionTypeEnum.P2P;
    }

    public String getContent() {
        return content;
    }
}
