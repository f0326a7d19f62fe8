/*
 * Reveals a menu by horizontal swipe. The view scrolls its own contents by scrollX within 0..menu
 * width, while the menu is laid out just past the right edge. onInterceptTouchEvent claims a
 * gesture when it is a horizontal drag beyond touch slop, or a tap on the content while the menu
 * is open. onTouchEvent follows the drag and tracks velocity. On release, a Scroller animates to
 * open or closed through computeScroll.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单的列表项：第 0 个子视图是内容（占满宽度），第 1 个子视图是藏在右边的菜单（如删除按钮）。
 * 向左滑露出菜单，松手时超过一半或快速左滑就展开，否则收回；展开时点内容区收回。
 * close() 立即收回（列表项复用时调用）。
 */
public class SwipeItemLayout extends ViewGroup {

    private final int touchSlop;
    /**
     * Four times the platform minimum, so slower releases are decided by position instead of
     * direction.
     */
    private final int minFlingVelocity;
    private final Scroller scroller;
    /**
     * Obtained at the first event in onTouchEvent and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set by startDrag and cleared on up or cancel; while true, onInterceptTouchEvent keeps taking
     * the events.
     */
    private boolean dragging;
    /** 按下时菜单是展开的且按在内容区：抬起时收回 */
    private boolean closeOnUp;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        // Zero when the menu is missing or GONE, which disables dragging in both touch paths.
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    /** 立即收回菜单 */
    public void close() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Jumps without animation so the row shows closed at once.
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Animates from the current scroll over 200 ms; computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The content is measured against this view's width spec first, because the menu's height
        // depends on the final height.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        int contentHeight = content.getMeasuredHeight() + contentParams.topMargin + contentParams.bottomMargin;
        int width = resolveSize(content.getMeasuredWidth() + contentParams.leftMargin + contentParams.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        View menu = getMenuView();
        if (menu != null && menu.getVisibility() != GONE) {
            // 菜单与内容等高
            int menuHeight = height - getPaddingTop() - getPaddingBottom();
            // The menu's width comes from its own layout params, bounded by this view's width; its
            // height is forced to match.
            int menuWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(menuHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + params.leftMargin;
        int top = getPaddingTop() + params.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View menu = getMenuView();
        if (menu != null && menu.getVisibility() != GONE) {
            // The menu starts at the right padding edge, hidden until scrollX reaches its width.
            int menuLeft = getWidth() - getPaddingRight();
            menu.layout(menuLeft, getPaddingTop(), menuLeft + menu.getMeasuredWidth(), getPaddingTop() + menu.getMeasuredHeight());
        }
        // Pulls the scroll back if the menu shrank while open, for example scrollX 200 with a new
        // menu width of 120 becomes 120.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // 展开时按在内容区（不是菜单）：这次触摸只用来收回
                closeOnUp = getScrollX() > 0 && ev.getX() + getScrollX() < getWidth() - getPaddingRight();
                // Returning true sends the rest of the gesture to onTouchEvent, so content
                // children never see this tap.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Horizontal motion must dominate, so vertical swipes stay with the scrolling
                // parent.
                if (getMenuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return dragging || closeOnUp;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        if (getParent() != null) {
            // Stops the parent list from taking the gesture for its own scrolling once this row
            // drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down, for example a touch on empty space.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    // The same test as in interception, for gestures that arrive here directly.
                    if (getMenuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        startDrag(ev);
                    }
                }
                if (dragging) {
                    // A finger moving left raises scrollX; for example, lastX 300 to 280 adds 20
                    // px, clamped to 0..menu width.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Pixels per second; negative means the finger moved left.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        open = velocityX < 0;
                    } else {
                        // For example, with a 240 px menu a release at scrollX 130 opens and a
                        // release at 100 closes.
                        open = getScrollX() > getMenuWidth() / 2;
                    }
                    smoothScrollTo(open ? getMenuWidth() : 0);
                } else if (closeOnUp) {
                    smoothScrollTo(0);
                }
                dragging = false;
                closeOnUp = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reset on detach so the row does not come back open when it is reattached.
        close();
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
