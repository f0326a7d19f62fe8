// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the gender of a profile.
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
