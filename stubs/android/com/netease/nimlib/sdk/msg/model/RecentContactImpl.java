// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the recent contact computed from the store.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final String fromAccount;
    private final String fromNick;
    private final String recentMessageId;
    private final MsgAttachment attachment;
    private final String content;
    private final long time;
    private final int unreadCount;

    public RecentContactImpl(String contactId, String fromAccount, String fromNick, String recentMessageId,
                             MsgAttachment attachment, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.fromAccount = fromAccount;
        this.fromNick = fromNick;
        this.recentMessageId = recentMessageId;
        this.attachment = attachment;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Always P2P in this stub, while the NIM SDK gives the session's own type.
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
