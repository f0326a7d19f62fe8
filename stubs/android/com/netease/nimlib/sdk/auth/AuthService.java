// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// sign-out from the in-process message service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimStore;

public class AuthService {
    public void logout() {
        NimStore.logout();
    }
}
