/*
 * Spaces out the items of a staggered grid. Each normal item gets left and right insets computed
 * from its column index and the span count, so the outer edges and the gaps between columns all
 * equal spacing. Each item also gets spacing below it. The top inset is zero, so the first row
 * touches the top. Full-span items, and items under any other layout manager, get no insets.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garderio.lvtu.utils.DensityUtils;

/**
 * 瀑布流的间距：列与列之间、列与左右边缘之间、上下相邻两项之间都是同样的间距（dp）。
 * 占满整行的项（头部等）左右不留间距。
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public StaggeredDividerItemDecoration(Context context, int spacingDp) {
        this.spacing = DensityUtils.dp2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(layoutManager instanceof StaggeredGridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        int column = params.getSpanIndex();
        // 每列共占 (spanCount + 1) * spacing / spanCount 的水平间距，使各列等宽
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.top = 0;
        // The bottom inset alone separates vertically stacked items.
        outRect.bottom = spacing;
    }
}
