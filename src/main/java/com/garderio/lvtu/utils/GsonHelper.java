/*
 * Lazily creates one Gson instance shared by all callers.
 */
package com.garderio.lvtu.utils;

import com.google.gson.Gson;

/**
 * 全局共用的一个 Gson 实例
 */
public class GsonHelper {

    private static volatile Gson gson;

    private GsonHelper() {
    }

    public static Gson getSingleton() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // racing threads from each creating one. volatile makes other threads see a fully built
        // instance.
        if (gson == null) {
            synchronized (GsonHelper.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
