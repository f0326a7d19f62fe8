// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// an event observer, called on the main looper.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
