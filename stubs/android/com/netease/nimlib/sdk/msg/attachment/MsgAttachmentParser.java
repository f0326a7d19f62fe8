// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// turns a stored attachment text back into the app's attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
