/*
 * ScrollView that reports its new vertical scroll offset to one optional listener each time the
 * scroll position changes.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context) {
        super(context);
    }


    @Override
    protected int computeVerticalScrollRange() {
        // Returns the base value unchanged.
        return super.computeVerticalScrollRange();
    }


    /**
     * 设置滚动接口
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 重写onScrollChanged，利用回调来完成自动滚动监听
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling still works and nothing is reported.
        if (onScrollListener != null) {
            //上下滑动
            onScrollListener.onScroll(t);
        }
    }

    //ScrollView滑动的y方向距离回调
    public interface OnScrollListener {
        /**
         * t is the new vertical offset in pixels from the top; horizontal offsets are not passed
         * on.
         */
        void onScroll(int t);
    }

}
