/*
 * Stand-in for OkGo's callback base (com.lzy.okgo): not served by any registry here. Converts the
 * okhttp response on the network thread; the results are delivered on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * There are no onStart or uploadProgress hooks, unlike OkGo's callbacks.
 */
public abstract class Callback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response != null && response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void downloadProgress(Progress progress) {
    }

    public void onFinish() {
    }
}
