// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the kit's settings: no online-state subscription.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

public class NimUIKitImpl {
    private static final OnlineStateContentProvider ONLINE_STATE_CONTENT_PROVIDER = new OnlineStateContentProvider();

    public static boolean enableOnlineState() {
        return false;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return ONLINE_STATE_CONTENT_PROVIDER;
    }
}
