/*
 * Behaves as LinearLayoutManager, except that smooth scrolling to a position uses
 * SlidingRoofLinearSmoothScroller, which stops with the target item's start aligned to the list's
 * start. The constructors only pass their arguments to the base class.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SlidingRoofLinearLayoutManager extends LinearLayoutManager {
    public SlidingRoofLinearLayoutManager(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is made on each call, and it must have its target position set before
        // startSmoothScroll runs it.
        SlidingRoofLinearSmoothScroller linearSmoothScroller =
                new SlidingRoofLinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public SlidingRoofLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SlidingRoofLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
