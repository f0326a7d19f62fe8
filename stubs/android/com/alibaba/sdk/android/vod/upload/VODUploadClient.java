/*
 * Stand-in for Aliyun's VOD upload client interface (com.alibaba.sdk.android.vod.upload): the SDK
 * is not served by any registry here and its uploads need Aliyun's servers. Only the members the
 * app calls.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {

    void addFile(String filePath, VodInfo vodInfo);

    void init(VODUploadCallback callback);

    void start();

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);
}
