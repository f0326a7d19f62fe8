// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// observer of profile changes.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
