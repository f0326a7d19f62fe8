// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// the default picker options (a fresh set for every pick).
package com.netease.nim.uikit.common.media.imagepicker.option;

public class DefaultImagePickerOption extends ImagePickerOption {
    public static DefaultImagePickerOption getInstance() {
        return new DefaultImagePickerOption();
    }
}
