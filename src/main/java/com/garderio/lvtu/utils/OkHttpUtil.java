/*
 * Downloads an update package into the app's external Downloads folder with progress shown, then
 * hands the file to the system installer. updateApk resets the progress views and enqueues the
 * request. The OkHttp callback runs on a background thread, streams the body to the file, and
 * posts each progress change, the failure reset and the install to the UI thread with
 * runOnUiThread. Every failure path (a network error, an unsuccessful status or missing body, or
 * an IO error while writing) goes through onDownloadFailed, which hides the progress views and
 * shows the update button again.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 下载新版本安装包
 */
public class OkHttpUtil {

    /**
     * One client is reused for every download, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private OkHttpUtil() {
    }

    /**
     * 下载 apkUrl 指向的安装包，进度显示在 progressBar 和 tvProgress 上，下载完成后打开安装界面。
     * 下载失败时提示并恢复 tvUpdate（更新按钮），可以再点一次
     */
    public static void updateApk(final Activity activity, final ProgressBar progressBar, String apkUrl,
                                 final TextView tvUpdate, final TextView tvProgress) {
        progressBar.setMax(100);
        progressBar.setProgress(0);
        tvProgress.setText("0%");
        // A fixed file name means each download overwrites the previous one.
        final File apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "lvtu.apk");
        Request request = new Request.Builder().url(apkUrl).build();
        // enqueue returns at once. The callbacks run on OkHttp's thread, not the main thread, so
        // every view change must be posted.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("updateApk", "" + e.getMessage());
                onDownloadFailed(activity, progressBar, tvUpdate, tvProgress);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Closing the response releases its connection before the failure is reported.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    onDownloadFailed(activity, progressBar, tvUpdate, tvProgress);
                    return;
                }
                // contentLength is -1 when the server doesn't send a length. The loop then skips
                // all progress updates, and the bar stays at 0 until the final 100%.
                long total = body.contentLength();
                InputStream in = null;
                OutputStream out = null;
                try {
                    apkFile.getParentFile().mkdirs();
                    in = body.byteStream();
                    out = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Multiplying before dividing keeps precision in long arithmetic:
                            // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                            final int percent = (int) (done * 100 / total);
                            // A post is made only when the whole percent changes, which caps UI
                            // posts at about 101 instead of one per 8 KB chunk.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(percent);
                                        tvProgress.setText(percent + "%");
                                    }
                                });
                            }
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    LogUtil.e("updateApk", "" + e.getMessage());
                    onDownloadFailed(activity, progressBar, tvUpdate, tvProgress);
                    // The finally block still runs after this return, closing both streams and the
                    // response.
                    return;
                } finally {
                    // Runs on every path. closeQuietly skips a stream that was never opened.
                    closeQuietly(in);
                    closeQuietly(out);
                    response.close();
                }
                // Reached only when the whole body was written and flushed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(100);
                        tvProgress.setText("100%");
                        installApk(activity, apkFile);
                    }
                });
            }
        });
    }

    private static void onDownloadFailed(final Activity activity, final ProgressBar progressBar,
                                         final TextView tvUpdate, final TextView tvProgress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, "下载失败");
                progressBar.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
            }
        });
    }

    private static void installApk(Activity activity, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {//24及以上使用FileProvider.getUriForFile
            uri = FileProvider.getUriForFile(activity, "com.garderio.lvtu.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // This MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        // Close errors are ignored, because by then the data is flushed or the download has
        // already failed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
