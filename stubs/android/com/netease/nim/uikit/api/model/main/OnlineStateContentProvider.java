// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the online-state text of an account: online while it is the signed-in account.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.NimStore;

/**
 * Unlike the UI kit, where this is an interface the app implements, this stub fixes the text
 * itself.
 */
public class OnlineStateContentProvider {
    public String getDetailDisplay(String account) {
        return account != null && account.equals(NimStore.getAccount()) ? "在线" : "离线";
    }
}
