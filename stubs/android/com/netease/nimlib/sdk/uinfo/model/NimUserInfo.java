// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the profile of an account. The service knows an account once it has signed in; it keeps no
// name, avatar or extension of its own, so the name is the account (as the kit shows an account
// without a name) and the rest is empty.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public class NimUserInfo implements UserInfo {
    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return account;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    public GenderEnum getGenderEnum() {
        return GenderEnum.UNKNOWN;
    }

    public String getExtension() {
        return null;
    }
}
