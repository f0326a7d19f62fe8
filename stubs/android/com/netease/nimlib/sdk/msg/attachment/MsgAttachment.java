// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the attachment of a custom message; stored as its toJson text.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
