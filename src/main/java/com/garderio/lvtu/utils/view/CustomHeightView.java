/*
 * Plain View whose onMeasure keeps the parent's width spec but changes the height spec's mode to
 * UNSPECIFIED.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义高度的view
 */
public class CustomHeightView extends View {

    public CustomHeightView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 监测高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 以不限制模式重新测量高度
        int exactlyHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);

        // For an UNSPECIFIED spec, View's default measuring takes the suggested minimum size. The
        // measured height therefore becomes android:minHeight or the background's minimum, not the
        // size the parent offered. For example, offered 300 px with minHeight 48 px, the view
        // measures 48 px tall.
        super.onMeasure(widthMeasureSpec, exactlyHeight);
    }

    public CustomHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
