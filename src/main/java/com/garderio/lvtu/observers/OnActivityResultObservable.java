/*
 * Singleton that relays a page's onActivityResult Intent to observers. The Intent may be null when
 * the finished Activity returned no data, so observers must handle null.
 */
package com.garderio.lvtu.observers;

import android.content.Intent;

import java.util.Observable;

/**
 * 把页面 onActivityResult 收到的数据转给弹窗
 */
public class OnActivityResultObservable extends Observable {

    private static final OnActivityResultObservable instance = new OnActivityResultObservable();

    private OnActivityResultObservable() {
    }

    public static OnActivityResultObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 即 data；在调用的线程里回调
     */
    public void notifyStepChange(Intent data) {
        // Without this mark, notifyObservers returns silently.
        setChanged();
        notifyObservers(data);
    }
}
