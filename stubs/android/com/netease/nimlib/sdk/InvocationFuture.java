// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the pending result of a service call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
