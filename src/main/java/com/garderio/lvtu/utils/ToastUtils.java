/*
 * Shows a short toast with the given text, creating a new toast from the given context on each
 * call.
 */
package com.garderio.lvtu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
