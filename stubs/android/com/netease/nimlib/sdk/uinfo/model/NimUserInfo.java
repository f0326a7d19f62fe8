// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the profile of an account: the name and avatar the app's backend gave the service for it
// (NimStore.updateUserInfo). Without a name the name is the account (as the kit shows an account
// without a name); gender and extension stay empty.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public class NimUserInfo implements UserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    public NimUserInfo(String account) {
        this(account, null, null);
    }

    public NimUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        // Falls back to the account when no name is set; the NIM SDK returns the stored name as it
        // is.
        return name == null || name.isEmpty() ? account : name;
    }

    @Override
    public String getAvatar() {
        return avatar == null || avatar.isEmpty() ? null : avatar;
    }

    public GenderEnum getGenderEnum() {
        return GenderEnum.UNKNOWN;
    }

    public String getExtension() {
        return null;
    }
}
