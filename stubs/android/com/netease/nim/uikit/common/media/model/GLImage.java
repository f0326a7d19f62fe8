// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// a picked image file.
package com.netease.nim.uikit.common.media.model;

import java.io.Serializable;

public class GLImage implements Serializable {
    private final String path;

    public GLImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
