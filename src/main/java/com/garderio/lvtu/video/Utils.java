/*
 * Detaches a view from its parent ViewGroup so it can join another layout; a null view, or a
 * parent of any other kind, leaves it unchanged.
 */
package com.garderio.lvtu.video;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视频列表用到的小工具
 */
public class Utils {

    /**
     * 把 View 从它的父布局中移除，这样才能加到另一个布局里
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
