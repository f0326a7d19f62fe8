/*
 * Singleton that passes a changed NewDynamicBean to each registered observer. Observers stay
 * referenced until deleteObserver is called.
 */
package com.garderio.lvtu.observers;

import com.garderio.lvtu.bean.NewDynamicBean;

import java.util.Observable;

/**
 * 动态的发布、修改、删除等操作，各动态列表据此刷新
 */
public class DynamicOperationObservable extends Observable {

    private static final DynamicOperationObservable instance = new DynamicOperationObservable();

    private DynamicOperationObservable() {
    }

    public static DynamicOperationObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 即 bean；在调用的线程里回调
     */
    public void notifyStepChange(NewDynamicBean bean) {
        // Needed each time; notifyObservers skips delivery unless the changed mark is set.
        setChanged();
        notifyObservers(bean);
    }
}
