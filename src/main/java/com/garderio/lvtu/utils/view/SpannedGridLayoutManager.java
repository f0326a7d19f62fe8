/*
 * Lays items out on a grid of cells. Layout runs in two steps. computeItemRects places every item
 * on an occupancy grid and records its pixel rectangle and the total content height. fill then
 * attaches, measures and positions only the items whose rectangles meet the window shifted by
 * scrollOffset. scrollVerticallyBy clamps the offset and refills, and the three scroll-compute
 * methods report offset, visible height and content height from the same state.
 */
package com.garderio.lvtu.utils.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按格子排列的 LayoutManager：宽度分成 columnCount 列，每格高度 = 列宽 / cellAspectRatio；
 * 每项占 GridSpanLookup 给出的列数 × 行数，按顺序放进从上到下、从左到右第一个放得下的位置。
 * 可竖向滚动；高度不固定（wrap_content）时一次排出所有项，RecyclerView 按它们的范围定高度。
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * May be null; every item then takes one cell.
     */
    private final GridSpanLookup spanLookup;
    private final int columnCount;
    /**
     * Cell width divided by cell height; a non-positive value becomes 1, which gives square cells.
     */
    private final float cellAspectRatio;
    /** 每项的位置（不含内边距和滚动） */
    private final List<Rect> itemRects = new ArrayList<>();
    /**
     * Pixel height of all used rows; written by computeItemRects and used as the scroll range.
     */
    private int contentHeight;
    /**
     * Pixels scrolled from the top; clamped again on every layout.
     */
    private int scrollOffset;

    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columnCount, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columnCount = Math.max(1, columnCount);
        this.cellAspectRatio = cellAspectRatio > 0 ? cellAspectRatio : 1f;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /** 计算每项占的格子 */
    private void computeItemRects(int itemCount) {
        itemRects.clear();
        // For example, 1000 px of inner width, 4 columns and a ratio of 1.25 give cells 250 px
        // wide and 200 px tall.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = (float) width / columnCount;
        float cellHeight = cellWidth / cellAspectRatio;
        // 已占用的格子，按行记录
        List<boolean[]> rows = new ArrayList<>();
        int usedRows = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanInfo span = spanLookup != null ? spanLookup.getSpanInfo(position) : null;
            // The column span is clamped to 1..columnCount so a too-wide item still fits in a row;
            // rowSpan only has a lower bound of 1.
            int columnSpan = span == null ? 1 : Math.max(1, Math.min(span.columnSpan, columnCount));
            int rowSpan = span == null ? 1 : Math.max(1, span.rowSpan);
            int row = 0;
            int column = 0;
            boolean found = false;
            // Every item searches from row 0, so a later small item can fill a gap left above it.
            // The loop always ends because rows past the recorded ones are empty.
            while (!found) {
                // On the break, column stays at the first free position; the loop only leaves it
                // past the last fit when nothing fits and the next row is tried.
                for (column = 0; column + columnSpan <= columnCount; column++) {
                    if (isFree(rows, row, column, rowSpan, columnSpan)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    row++;
                }
            }
            // Rows are added lazily up to the lowest row the item covers.
            for (int r = row; r < row + rowSpan; r++) {
                while (rows.size() <= r) {
                    rows.add(new boolean[columnCount]);
                }
                for (int c = column; c < column + columnSpan; c++) {
                    rows.get(r)[c] = true;
                }
            }
            usedRows = Math.max(usedRows, row + rowSpan);
            // Rounding each cell edge, not each width, keeps neighbours touching. For example,
            // with 1000 px over 3 columns the edges fall at 0, 333, 667 and 1000.
            itemRects.add(new Rect(Math.round(column * cellWidth), Math.round(row * cellHeight),
                    Math.round((column + columnSpan) * cellWidth), Math.round((row + rowSpan) * cellHeight)));
        }
        contentHeight = Math.round(usedRows * cellHeight);
    }

    private static boolean isFree(List<boolean[]> rows, int row, int column, int rowSpan, int columnSpan) {
        // Rows past the end of the list count as free, which is what lets a tall item extend below
        // the current grid.
        for (int r = row; r < row + rowSpan && r < rows.size(); r++) {
            for (int c = column; c < column + columnSpan; c++) {
                if (rows.get(r)[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** 可见区域高度；高度不固定时为全部内容 */
    private int getVisibleHeight() {
        // With a height that is not exact, the whole content counts as visible, so fill lays out
        // every item and scrolling has no range.
        if (getHeightMode() != View.MeasureSpec.EXACTLY) {
            return contentHeight;
        }
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemRects.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        computeItemRects(state.getItemCount());
        // Clamps after a data or size change. For example, content shrinking to 800 px with 1000
        // px visible gives min(offset, -200), which the outer max pulls to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getVisibleHeight()));
        fill(recycler);
    }

    /** 摆放与可见区域相交的项 */
    private void fill(RecyclerView.Recycler recycler) {
        // Detaching everything first lets the recycler hand back the same views for positions that
        // are still visible.
        detachAndScrapAttachedViews(recycler);
        int top = scrollOffset;
        int bottom = scrollOffset + getVisibleHeight();
        Rect insets = new Rect();
        for (int position = 0; position < itemRects.size(); position++) {
            Rect rect = itemRects.get(position);
            // Half-open test: an item whose bottom equals the window top is skipped.
            if (rect.bottom <= top || rect.top >= bottom) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child gets the cell rectangle minus decoration insets and margins, floored at
            // zero, measured as exact sizes.
            int width = rect.width() - insets.left - insets.right - params.leftMargin - params.rightMargin;
            int height = rect.height() - insets.top - insets.bottom - params.topMargin - params.bottomMargin;
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + rect.left;
            int childTop = getPaddingTop() + rect.top - scrollOffset;
            // The full cell rectangle is passed here because layoutDecoratedWithMargins itself
            // adds back the insets and margins.
            layoutDecoratedWithMargins(child, left, childTop, left + rect.width(), childTop + rect.height());
        }
        // 没有再用到的视图回收
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Before the first layout there are no children, so scroll requests are ignored.
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int maxOffset = Math.max(0, contentHeight - getVisibleHeight());
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, maxOffset));
        // For example, offset 900, maximum 1000 and dy 300 give a new offset of 1000 and a
        // consumed value of 100. Returning less than dy tells RecyclerView the edge was hit.
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getVisibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    public interface GridSpanLookup {
        SpanInfo getSpanInfo(int position);
    }

    /** 一项占的列数和行数 */
    public static class SpanInfo {
        public final int columnSpan;
        public final int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }
}
