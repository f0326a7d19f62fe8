/*
 * Stand-in for OkGo's Progress (com.lzy.okgo): not served by any registry here. Download progress
 * as reported to FileCallback.downloadProgress.
 */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
}
