// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// file upload. The file is copied into a local folder (system property "nim.nos.dir", default
// <tmp>/nim-nos) and the answer is the file: URL it can be read back from.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.ResponseCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class NosService {
    /**
     * The NIM SDK uploads to NetEase storage in the background and reports an http URL; this stub
     * copies the file synchronously and ignores mimeType.
     */
    public AbortableFuture<String> upload(File file, String mimeType) {
        File dir = new File(System.getProperty("nim.nos.dir", new File(System.getProperty("java.io.tmpdir"), "nim-nos").getPath()));
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(dir, UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : ""));
        try (InputStream in = new FileInputStream(file)) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            return NimFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        return NimFuture.success(target.toURI().toString());
    }
}
