/*
 * Singleton that broadcasts demand changes. The payload is typed Object, so observers must check
 * its class with instanceof before casting it.
 */
package com.garderio.lvtu.observers;

import java.util.Observable;

/**
 * 需求的发布、修改、状态变化和删除（NeedListBean.DataBean.ListBean 或 NeedBean），各需求列表据此刷新
 */
public class DemandOperationObservable extends Observable {

    private static final DemandOperationObservable instance = new DemandOperationObservable();

    private DemandOperationObservable() {
    }

    public static DemandOperationObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 即 bean；在调用的线程里回调
     */
    public void notifyStepChange(Object bean) {
        // The changed mark is cleared after each notification, so every call must set it again.
        setChanged();
        notifyObservers(bean);
    }
}
