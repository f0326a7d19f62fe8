/*
 * Snap helper for linear lists. findSnapView picks which visible item to align after a slow drag.
 * findTargetSnapPosition picks the item after a fling. calculateDistanceToFinalSnap turns the
 * chosen item into the scroll that brings its decorated start to the padded start.
 * OrientationHelpers are cached and rebuilt whenever the layout manager changes.
 */
package com.garderio.lvtu.utils.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页卡片横滑的对齐：停下时让一张卡片的左边与列表左边对齐，一次快速滑动最多翻一张。
 */
public class MySnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    /**
     * A helper is bound to one layout manager, so a different manager gets a new helper instead of
     * reusing stale measurements.
     */
    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = getHelper(layoutManager);
        // For example, an item starting at 40 px with 16 px start padding gives 24, a forward
        // scroll of 24 px; a negative value scrolls back.
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int first = linear.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // 已滑到最后一项完整可见时不再对齐，避免来回抖动
        if (linear.findLastCompletelyVisibleItemPosition() == linear.getItemCount() - 1) {
            return null;
        }
        View firstView = linear.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHelper(layoutManager);
        // This is how much of the first item still shows past the padding. For example, a 300 px
        // item whose decorated end sits at 120 gives 120, less than 150, so the next item is
        // chosen.
        int visibleEnd = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        // 第一项露出一半以上就对齐它，否则对齐下一项
        if (visibleEnd >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        View next = linear.findViewByPosition(first + 1);
        // Falls back to the first item when the next one is not laid out.
        return next != null ? next : firstView;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        int itemCount = linear.getItemCount();
        int first = linear.findFirstVisibleItemPosition();
        if (itemCount == 0 || first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        // A positive velocity moves toward later items, so the fling lands one past the first
        // visible item. Otherwise it stays on the first, partly hidden item. For example, with
        // first visible 3, a forward fling targets 4 and a backward one targets 3. The result is
        // clamped to 0..itemCount-1.
        int target = velocity > 0 ? first + 1 : first;
        return Math.max(0, Math.min(target, itemCount - 1));
    }
}
