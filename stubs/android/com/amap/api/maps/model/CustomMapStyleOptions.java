/*
 * Stand-in for AMap's com.amap.api.maps.model.CustomMapStyleOptions (the AMap SDK is not served
 * here and its styles need its renderer): the style bytes are kept, not applied.
 */
package com.amap.api.maps.model;

public class CustomMapStyleOptions {

    private boolean enable;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        this.styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        this.styleExtraData = data;
        return this;
    }
}
