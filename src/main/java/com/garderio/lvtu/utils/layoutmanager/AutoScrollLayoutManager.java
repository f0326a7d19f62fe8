/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at a slow, fixed
 * speed. Programmatic scrolls to a target position therefore move steadily across the screen.
 */
package com.garderio.lvtu.utils.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * 自动滚动 layoutmanager
 */

public class AutoScrollLayoutManager extends LinearLayoutManager {


    public AutoScrollLayoutManager(Context context) {
        super(context);
    }

    public AutoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AutoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // Speed is 90 divided by screen density, in milliseconds per pixel. At density 3.0 each
        // pixel takes 30 ms, so a 100 px move takes about 3 seconds.
        final float MILLISECONDS_PER_INCH = 90f;

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager so the scroll direction follows this manager's
                // orientation and reverseLayout setting.
                return AutoScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

}
