/*
 * Singleton that passes a NewCreateTripBean to every registered observer, one synchronous call
 * each.
 */
package com.garderio.lvtu.observers;

import com.garderio.lvtu.bean.NewCreateTripBean;

import java.util.Observable;

/**
 * 行程的创建、修改、删除，行程列表据此刷新
 */
public class TripObservable extends Observable {

    private static final TripObservable instance = new TripObservable();

    private TripObservable() {
    }

    public static TripObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 即 bean；在调用的线程里回调
     */
    public void notifyStepChange(NewCreateTripBean bean) {
        // An observer added during a notification is not called for this bean, since
        // notifyObservers works on a snapshot.
        setChanged();
        notifyObservers(bean);
    }
}
