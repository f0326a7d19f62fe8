/*
 * Starts a camera or gallery activity for a picture and later turns the result into a local file
 * path. takePhoto records the target file in a static field before launching the camera, and
 * getFilePath reads it back when the camera request code returns. If the camera is launched twice
 * before a result, only the later path is kept. Gallery results are copied into the cache
 * directory unless they are already file URIs.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：拍照（请求码 102）或从相册选（请求码 103），在 onActivityResult 里用 getFilePath 取得图片的本地路径
 */
public class UploadPicturesUtil {

    /**
     * 拍照
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * 相册
     */
    private static final int REQUEST_CODE_ALBUM = 103;

    /**
     * 最近一次拍照保存的文件
     */
    private static String cameraPath;

    private UploadPicturesUtil() {
    }

    /**
     * 拍照，照片存到应用自己的图片目录
     */
    public static void takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + TimeUtils.getCurrentTime() + ".jpg");
        // Stored before launching because the camera returns no path; getFilePath relies on this
        // field for request code 102.
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {//24及以上使用FileProvider.getUriForFile
            uri = FileProvider.getUriForFile(activity, "com.garderio.lvtu.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从相册选一张图片
     */
    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 每次选择图片后，在onActivityResult中的返回图片的本地路径；拿不到时返回 ""。
     * 拍照返回拍照时定下的文件；相册返回的 content:// 图片复制到缓存目录后返回副本的路径
     */
    public static String getFilePath(Activity activity, Intent data, int requestCode) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // The file exists only if the camera actually wrote it, so a cancelled capture returns
            // an empty string.
            if (cameraPath != null && new File(cameraPath).exists()) {
                return cameraPath;
            }
            return "";
        }
        if (data == null || data.getData() == null) {
            return "";
        }
        Uri uri = data.getData();
        // A file URI already names a local path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The timestamp has one-second resolution, so two picks within the same second write to
        // the same copy.
        File file = new File(activity.getCacheDir(), "PICK_" + TimeUtils.getCurrentTime() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
