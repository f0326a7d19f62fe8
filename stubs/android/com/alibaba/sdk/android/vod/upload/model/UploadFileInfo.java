/*
 * Stand-in for Aliyun's VOD upload file entry (com.alibaba.sdk.android.vod.upload.model): not
 * served by any registry here. getObject() is the stored object key; the app reads the file back
 * under NewApiUrl.OSS_URL + key.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    private String object;
    private String url;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    /** Where the stored file can be read back (HTTP URL, or file path for the local folder). */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UploadFileInfo{filePath=" + filePath + ", object=" + object + ", url=" + url + "}";
    }
}
