// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the per-message settings the app sets.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** 是否存入云端历史；这里的消息都留在进程内的存储里 */
    public boolean enableHistory = true;
}
