/*
 * Wraps the default EventBus so that registering or unregistering twice is harmless, and every
 * post carries a CommonEvent.
 */
package com.garderio.lvtu.utils;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装，页面之间用 CommonEvent 传递结果
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so the check makes repeated
        // calls from lifecycle methods harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(CommonEvent event) {
        // Delivered to every subscriber on the default bus whose @Subscribe method takes
        // CommonEvent. Receivers tell events apart by id.
        EventBus.getDefault().post(event);
    }

    /**
     * id：100 修改行程（data 里 "tripBean"）；101 微信支付结果（data 里 "payResult"："0" 成功，"-1" 失败）
     */
    public static class CommonEvent {
        public int id;
        public Bundle data;
    }
}
