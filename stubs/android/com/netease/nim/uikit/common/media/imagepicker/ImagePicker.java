// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the crop settings shared by the crop screen.
package com.netease.nim.uikit.common.media.imagepicker;

import android.content.Context;

import com.netease.nim.uikit.common.media.imagepicker.view.CropImageView;

import java.io.File;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public File getCropCacheFolder(Context context) {
        File folder = new File(context.getCacheDir(), "cropTemp");
        folder.mkdirs();
        return folder;
    }
}
