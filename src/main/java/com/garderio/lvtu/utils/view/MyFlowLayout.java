/*
 * Lays out its children left to right and starts a new row when the next child would pass the
 * layout's measured width. onMeasure measures all children, stores each child's left, top, right
 * and bottom (margins included) in the children list, and sets its own size. onLayout then places
 * child j at the j-th stored box, so it depends on a measure pass having run first with the same
 * child count.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFlowLayout extends ViewGroup {
    /**
     * One int[4] box per child, in child index order, rebuilt on every measure.
     */
    private List<int[]> children = new ArrayList<>();

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View view = getChildAt(j);
            int[] pos = children.get(j);
            view.layout(pos[0], pos[1], pos[2], pos[3]);
        }
    }

    @Override
    protected void onMeasure(int i, int i1) {
        // super.onMeasure sets a provisional measured size from the specs, and getMeasuredWidth()
        // below uses it as the row limit.
        super.onMeasure(i, i1);
        measureChildren(i,i1);
        // 每次测量重新计算子View位置
        children.clear();
        int width = 0;
        int height = 0;
        int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int top = 0;
        int bottom = 0;
        for (int j = 0; j < count; j++) {
            View view = getChildAt(j);
            // Each child's layout params must be LinearLayout.LayoutParams, or this cast throws.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            int viewHeight = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            if (j == 0) {
                height = viewHeight;
            }
            int viewWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            boolean newLine = false;
            // With a 300 px limit and 250 px already used on the row, an 80 px child gives 330 >
            // 300, so it starts a new row at x 0 with its top at the previous row's bottom.
            if (lineWidth + viewWidth > getMeasuredWidth()) {
                newLine = true;
                top = bottom;
                height = bottom + viewHeight;
                lineWidth = 0;
            }
            // A row's bottom follows its tallest child. With a 40 px first row, a wrapping 30 px
            // child gets top 40 and bottom 70, and a later 50 px child on that row moves bottom
            // to 90.
            bottom = Math.max(bottom, top + viewHeight);
            height = Math.max(height, bottom);
            children.add(new int[]{lineWidth + lp.leftMargin, top + lp.topMargin, lineWidth + lp.leftMargin + view.getMeasuredWidth(), top + lp.topMargin + view.getMeasuredHeight()});
            lineWidth += lp.leftMargin + view.getMeasuredWidth() + lp.rightMargin;
            if (lineWidth > width) {
                width = lineWidth;
            }
        }
        // An exact spec replaces the computed size; otherwise the width is the widest row and the
        // height is the bottom of the last row.
        int mode = MeasureSpec.getMode(i1);
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(i1);
        }
        mode = MeasureSpec.getMode(i);
        if (mode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(i);
        }

        setMeasuredDimension(width,height);


    }
}
