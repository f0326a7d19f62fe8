/*
 * A smooth scroller that brings the target item to the top of the list while keeping the base
 * class's scroll speed.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class SlidingRoofLinearSmoothScroller  extends LinearSmoothScroller{

    public SlidingRoofLinearSmoothScroller(Context context) {
        super(context);
    }
    //移动速度
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

        return super.calculateSpeedPerPixel(displayMetrics);
    }

    // Align the target view's start with the parent's start
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The result is the distance between the two starts. A view starting at 300 in a box
        // starting at 0 gives -300, which moves the view 300 pixels toward the start.
        return boxStart-viewStart;
    }
}
