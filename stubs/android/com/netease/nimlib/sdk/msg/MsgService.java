// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// sending and querying messages in the in-process store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageImpl;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {

    /** Stores the message from the signed-in account; the future answers on the main looper. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // resend is ignored here, so a resent message is stored again, while the NIM SDK uses the
        // flag to mark a resend after a failure.
        int code = message instanceof MessageImpl ? NimStore.send((MessageImpl) message) : ResponseCode.RES_EPARAM;
        return code == ResponseCode.RES_SUCCESS ? NimFuture.<Void>success(null) : NimFuture.<Void>failure(code);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return NimStore.queryByUuid(uuids);
    }

    public int getTotalUnreadCount() {
        return NimStore.totalUnread();
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimStore.setParser(parser);
    }

    public void deleteRecentContact(RecentContact recent) {
        if (recent != null) {
            NimStore.deleteRecentContact(recent.getContactId());
        }
    }
}
