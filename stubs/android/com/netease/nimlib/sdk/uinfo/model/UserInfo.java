// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// a profile as shown by the kit.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
