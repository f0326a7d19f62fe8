// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// result callback of the in-process message service, called on the main looper.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
