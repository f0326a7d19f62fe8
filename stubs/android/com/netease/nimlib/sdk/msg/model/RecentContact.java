// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// one session in the recent-contacts list, described by its last message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgAttachment getAttachment();

    String getContent();

    long getTime();

    int getUnreadCount();
}
