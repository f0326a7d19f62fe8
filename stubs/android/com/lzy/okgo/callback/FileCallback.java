/*
 * Stand-in for OkGo's FileCallback (com.lzy.okgo): not served by any registry here. Saves the body
 * in the shared Download folder, as OkGo does by default, with the URL's last path segment as
 * name, reporting progress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

public abstract class FileCallback extends Callback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        String name = URLDecoder.decode(response.request().url().pathSegments()
                .get(response.request().url().pathSize() - 1), "UTF-8");
        File file = new File(dir, name.isEmpty() ? "download" : name);
        final Progress progress = new Progress();
        progress.totalSize = response.body().contentLength();
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
            }
        }
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 1f;
        // Progress is reported once, after the whole body is saved, whereas OkGo reports it
        // repeatedly while the file downloads.
        OkGo.getInstance().runOnMain(() -> downloadProgress(progress));
        return file;
    }
}
