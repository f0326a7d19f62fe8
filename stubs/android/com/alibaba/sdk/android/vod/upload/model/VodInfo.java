/*
 * Stand-in for Aliyun's VOD media info (com.alibaba.sdk.android.vod.upload.model): not served by
 * any registry here. The app sets only the category: 1 video, 2 image.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private Integer cateId;

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public Integer getCateId() {
        return cateId;
    }
}
