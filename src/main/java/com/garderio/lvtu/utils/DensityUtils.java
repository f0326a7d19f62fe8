/*
 * Converts between dp and px using the display density, and reads the window width and the real
 * screen height in pixels.
 */
package com.garderio.lvtu.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕宽高
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 同 dp2px
     */
    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding applies: 28 px at density 2.75 is about 10.18, plus 0.5 truncates to
        // 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 窗口宽度（px）
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the app's usable area, which can exclude system bars. getRealMetrics
        // below reports the full physical display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 屏幕实际高度（px），包含状态栏和虚拟导航栏
     */
    public static int getWindowActualHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
