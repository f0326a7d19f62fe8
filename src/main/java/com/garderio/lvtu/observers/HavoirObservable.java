/*
 * Singleton that delivers BehaveDetBean.DataBean updates to observers in one synchronous pass. An
 * observer that throws stops delivery to those not yet called.
 */
package com.garderio.lvtu.observers;

import com.garderio.lvtu.bean.BehaveDetBean;

import java.util.Observable;

/**
 * 用户行为（想去、打卡）的变化：打卡后为新记录，取消时为空的 DataBean
 */
public class HavoirObservable extends Observable {

    private static final HavoirObservable instance = new HavoirObservable();

    private HavoirObservable() {
    }

    public static HavoirObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 即 bean；在调用的线程里回调
     */
    public void notifyStepChange(BehaveDetBean.DataBean bean) {
        // Marks the state changed so the next line delivers.
        setChanged();
        notifyObservers(bean);
    }
}
