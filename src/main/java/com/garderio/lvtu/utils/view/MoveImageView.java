/*
 * A rounded image view that the user can drag with one finger, kept inside the window width and
 * the top half of the window, and that reports a short tap to its own click listener instead of
 * through the standard View click path. onLayout caches the view's width and height, and
 * setLocation and both autoMouse overloads read these to place the view by its bottom edge; before
 * the first layout both are 0. onTouchEvent keeps the drag anchor, the press point and the press
 * time in fields between the down, move and up events.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.utils.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class MoveImageView extends RoundedImageView {

    /**
     * Reset after every move, so each move applies only the change since the previous event.
     */
    private int startX, startY; // 记录开始出发事件的坐标x,y
    /**
     * The press point, kept unchanged until release for the tap test.
     */
    private int lastX, lastY;
    private long lastDownInMills;

    private View.OnClickListener onClickListener;


    /**
     * 记录当前View的宽和高
     */
    private int width = 0;
    private int height = 0;

    /**
     * Read once in the constructor and used as drag bounds.
     */
    private float windowHeight = 0;

    private float windowWidth = 0;

    /**
     * Every constructor casts the context to Activity, so these views must be created with an
     * Activity context or the cast throws.
     */
    public MoveImageView(Context context) {
        super(context);
        windowHeight = DensityUtils.getWindowActualHeight((Activity) context);
        windowWidth = DensityUtils.getWindowWidth((Activity) context);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        windowHeight = DensityUtils.getWindowActualHeight((Activity) getContext());
        windowWidth = DensityUtils.getWindowWidth((Activity) context);
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowHeight = DensityUtils.getWindowActualHeight((Activity) getContext());
        windowWidth = DensityUtils.getWindowWidth((Activity) context);
    }

    /**
     * Uses event.getX/getY, which are relative to the view that received the event, and puts the
     * view's top half a height below the touch; with height 40 and y 100 the bottom is 160 and the
     * top is 120.
     */
    public void autoMouse(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            int rawX = (int) event.getX();
            float rawY = event.getY();
            setLocation(rawX, (int) (rawY + height) + height / 2);
        }

    }


    /**
     * The bottom lands at y + 1.5 × this.height − height; with this.height 40, height 30 and y 100
     * the bottom is 130 and the top is 90.
     */
    public void autoMouse(MotionEvent event, int height) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            int rawX = (int) event.getX();
            float rawY = event.getY();
            setLocation(rawX, (int) (rawY + this.height + this.height / 2 - height));
        }

    }


    /**
     * 获取当前View的实际高度
     */
    public int getRealHeight() {
        return height;
    }

    /**
     * 获取当前View的实际宽度
     */
    public int getRealWidth() {
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for setLocation and the getRealWidth/getRealHeight getters.
        width = getWidth();
        height = getHeight();
    }

    /**
     * Always returns true, so every event of a gesture that starts here reaches this view.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN: // 捕获手指触摸按下动作

                startX = (int) event.getRawX();
                startY = (int) event.getRawY();

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastDownInMills = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int dx = x - startX;
                int dy = y - startY;
                int newLeft = getLeft() + dx;
                int newTop = getTop() + dy;
                int newRight = newLeft + getWidth();
                int newBottom = newTop + getHeight();
                // The move is dropped if any edge would leave x 0..windowWidth or y
                // 0..windowHeight/2; with a window height of 1600 the bottom may reach at most
                // 800.
                if (newLeft < 0 || newRight > windowWidth || newTop < 0 || newBottom > windowHeight / 2f) {

                } else {
                    layout(newLeft, newTop, newRight, newBottom);
                }

                // Updated even when the move was dropped, so the rejected distance is discarded
                // instead of piling up.
                startX = x;
                startY = y;
                break;

            case MotionEvent.ACTION_UP:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                // True when horizontal plus vertical displacement sums to zero, e.g. press
                // (100,200) and release (100,200); release (110,190) also gives 0.
                boolean isMove = currentX - lastX + (currentY - lastY) == 0;
                // True when the release comes under 500 ms after the press.
                boolean longClick = System.currentTimeMillis() - lastDownInMills < 500;
                if (isMove && longClick) {
                    if (onClickListener != null) {
                        onClickListener.onClick(MoveImageView.this);
                    }
                }
                break;
        }

        return true;
    }

    public void setLocation(int x, int y) {

        // y is the bottom edge; width and height come from the last onLayout.
        setFrame(x, y - height, width + x, y);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stored without calling super, so the listener fires only from the ACTION_UP branch.
        onClickListener = l;
    }
}
