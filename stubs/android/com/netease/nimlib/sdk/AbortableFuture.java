// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// a pending result that can be dropped.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
