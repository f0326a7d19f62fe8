/*
 * Singleton that notifies observers with the NewUserInfoBean of an added sub-account,
 * synchronously on the caller's thread.
 */
package com.garderio.lvtu.observers;

import com.garderio.lvtu.bean.NewUserInfoBean;

import java.util.Observable;

/**
 * 子账户的添加
 */
public class SubAccountObservable extends Observable {

    private static final SubAccountObservable instance = new SubAccountObservable();

    private SubAccountObservable() {
    }

    public static SubAccountObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 即 bean；在调用的线程里回调
     */
    public void notifyStepChange(NewUserInfoBean bean) {
        // Each notification needs setChanged first, and notifyObservers clears it again.
        setChanged();
        notifyObservers(bean);
    }
}
