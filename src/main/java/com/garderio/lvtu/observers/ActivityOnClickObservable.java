/*
 * Singleton that tells observers which main tab and sub-tab to show. Observers register through
 * getInstance().addObserver and are called synchronously on the notifying thread.
 */
package com.garderio.lvtu.observers;

import com.garderio.lvtu.bean.ActivityOnClickBean;

import java.util.Observable;

/**
 * 让主页面切换到第 classAIndex 个主标签的第 classBIndex 个子标签
 */
public class ActivityOnClickObservable extends Observable {

    private static final ActivityOnClickObservable instance = new ActivityOnClickObservable();

    private ActivityOnClickObservable() {
    }

    public static ActivityOnClickObservable getInstance() {
        return instance;
    }

    /**
     * 通知所有观察者，update 的 arg 为 ActivityOnClickBean(classAIndex, classBIndex)
     */
    public void notifyStepChange(int classAIndex, int classBIndex) {
        // Without setChanged, notifyObservers calls no observer.
        setChanged();
        notifyObservers(new ActivityOnClickBean(classAIndex, classBIndex));
    }
}
