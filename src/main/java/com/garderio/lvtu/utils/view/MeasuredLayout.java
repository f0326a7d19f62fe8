/*
 * Detects the soft keyboard from measure passes. Each pass with a bounded, positive height updates
 * the tallest height seen for the current width. It then compares the drop from that maximum
 * against a density-scaled threshold. When the shown/hidden state flips, it posts one callback.
 * Children are always measured normally afterwards, so the detection never changes the layout's
 * size.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 能感知软键盘的根布局：把给定的布局填充进自己，窗口因键盘弹出而变矮（adjustResize）时，
 * 比较自己的高度和见过的最大高度判断键盘是否显示，状态变化时通知监听。
 * onKeyboardHide(true) 表示键盘收起，false 表示键盘弹出。
 */
public class MeasuredLayout extends FrameLayout {

    /** 高度比最大高度少这么多 dp 以上才算键盘弹出 */
    private static final int KEYBOARD_MIN_DP = 100;

    private OnKeyboardHideListener listener;
    private int maxHeight;
    /**
     * Starts at 0, so the first real measure always counts as a width change and seeds maxHeight
     * with the current height.
     */
    private int lastWidth;
    /**
     * Starts false, so the layout is assumed to begin without a keyboard and nothing is reported
     * until the height drops.
     */
    private boolean keyboardShown;

    public MeasuredLayout(Context context, AttributeSet attrs, int layoutResId) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layoutResId, this, true);
    }

    public void setOnKeyboardHideListener(OnKeyboardHideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED or zero heights say nothing about the window size, so these passes neither
        // move maxHeight nor change the state.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
            // 宽度变了（例如旋转屏幕）就重新记录最大高度
            if (width != lastWidth) {
                lastWidth = width;
                maxHeight = height;
            }
            // Lets the maximum grow if the first measure happened with the keyboard already up and
            // the window later gets taller.
            if (height > maxHeight) {
                maxHeight = height;
            }
            // For example, density 3 gives a 300 px threshold; a height of 1700 against a maximum
            // of 2200 is a 500 px drop, so the keyboard counts as shown.
            int threshold = (int) (KEYBOARD_MIN_DP * getResources().getDisplayMetrics().density);
            boolean shown = maxHeight - height > threshold;
            // Only transitions notify, so repeated measures at the same height send nothing.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (listener != null) {
                    final boolean hidden = !shown;
                    // 测量中不改界面，布局完成后再通知
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onKeyboardHide(hidden);
                        }
                    });
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnKeyboardHideListener {
        /** @param isKeyboardHidden true：键盘收起；false：键盘弹出 */
        void onKeyboardHide(boolean isKeyboardHidden);
    }
}
