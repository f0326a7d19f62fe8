/*
 * Both touch hooks return false. The pager never takes a gesture away from its pages, and a touch
 * no page consumes goes back up to the parent instead of dragging. Pages change only through
 * setCurrentItem.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的 ViewPager：页面只随标签切换（setCurrentItem）变化，触摸都交给页面本身。
 */
public class MyNoScrollViewPager extends ViewPager {

    public MyNoScrollViewPager(Context context) {
        super(context);
    }

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
