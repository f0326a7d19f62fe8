// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the future the stand-in hands out: its result goes to the callback on the main looper, whether
// the callback is set before or after the result is known.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class NimFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private int code;
    private T result;

    public static <T> NimFuture<T> success(T result) {
        NimFuture<T> future = new NimFuture<>();
        future.finish(ResponseCode.RES_SUCCESS, result);
        return future;
    }

    public static <T> NimFuture<T> failure(int code) {
        NimFuture<T> future = new NimFuture<>();
        future.finish(code, null);
        return future;
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return true;
    }

    private synchronized void finish(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        final RequestCallback<T> cb = callback;
        callback = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailed(code);
                }
            }
        });
    }
}
