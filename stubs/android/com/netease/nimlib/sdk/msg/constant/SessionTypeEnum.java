// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the session types (the app chats one to one only).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only P2P here; the NIM SDK also has Team and other types.
     */
    P2P
}
