// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// profiles of the accounts known to the in-process service (null for an unknown account).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return NimStore.getUserInfo(account);
    }
}
