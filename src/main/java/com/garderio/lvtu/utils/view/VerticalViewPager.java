/*
 * Pages vertically on top of ViewPager's horizontal logic. swapXY rewrites each event's
 * coordinates, scaled by the view's aspect ratio, so vertical finger movement looks horizontal to
 * ViewPager's drag handling. The page transformer cancels each page's horizontal offset and
 * applies the same offset vertically. Overscroll glow is turned off.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的 ViewPager（短视频上下滑）。页面用变换从横向排列改成竖向排列，触摸事件交换横纵坐标后
 * 交给 ViewPager 的横向手势处理，所以上滑翻到下一页。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** 交换触摸点的横纵坐标（按宽高比例换算） */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            // For example, in a 1080×1920 view a touch at (100, 1920) becomes about (1080, 178),
            // so an upward swipe reads as a leftward drag.
            float newX = ev.getY() / height * width;
            float newY = ev.getX() / width * height;
            // setLocation changes the event in place, which is why interception swaps it a second
            // time.
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，不拦截时子视图收到原来的事件
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one page away are made invisible.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            page.setAlpha(1f);
            // 抵消 ViewPager 的横向位移，再按位置纵向平移
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
