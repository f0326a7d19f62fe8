/*
 * Adds drag-to-reorder to a RecyclerView whose EasyRVAdapter shows the same list this callback is
 * given. onMove reorders that list with adjacent swaps and tells the adapter. clearView passes the
 * current list to the listener when a gesture ends, and onSelectedChanged vibrates when an item is
 * picked up. Swiping is off. In two activities, identified by simple class name, an "add" entry
 * can neither be dragged nor be a drop target.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.garderio.lvtu.utils.LogUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.Collections;
import java.util.List;

public class NewItemTouchHelper<T> extends ItemTouchHelper.Callback {

    private Activity activity;
    private EasyRVAdapter adapter;
    /**
     * This must be the list the adapter displays. onMove changes it directly and then only calls
     * notifyItemMoved.
     */
    private List<T> list;
    private NewItemTouchHelper.onSwapEndListener listener;
    private final Vibrator mVibrator;

    public NewItemTouchHelper(Activity mActivity, EasyRVAdapter adapter, List<T> list, NewItemTouchHelper.onSwapEndListener listener) {
        this.activity = mActivity;
        this.adapter = adapter;
        this.list = list;
        this.listener = listener;
        this.mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The listener is called after every gesture, even one that moved nothing, and always receives
     * the whole list in its current order.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (listener != null) {
            listener.onSwapEnd(list);
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // Movement flags of 0 keep the "add" item from being dragged. The same check in onMove
        // keeps other items from landing on it.
        if ((activity.getClass().getSimpleName().equals("SendDynamicActivity") || activity.getClass().getSimpleName().equals("ModifyDynamicActivity")) && list.get(position) instanceof String && list.get(position).equals("add")) {
            return 0;
        }
        // A grid can move items in all four directions, while any other layout manager allows only
        // up and down. Swipe flags are 0 in both cases, which is why onSwiped is empty.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //拖动方向
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //滑动方向
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            //拖动方向
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //滑动方向
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }


    /**
     * When this is set false, a long press no longer starts a drag.
     */
    private boolean isLongPressDragEnabled = true;

    public void setIsLongPressDragEnabled(boolean isLongPressDragEnabled) {
        this.isLongPressDragEnabled = isLongPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.isLongPressDragEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        try {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if ((activity.getClass().getSimpleName().equals("SendDynamicActivity") || activity.getClass().getSimpleName().equals("ModifyDynamicActivity")) && list.get(toPosition).equals("add")) {
                return false;
            } else {
                // Moving step by step shifts the items in between instead of exchanging only the
                // two ends. Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the item ends at
                // index 4 and the old items 2–4 move down to 1–3, matching notifyItemMoved.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("NewItemTouchHelper", e.getMessage());
            return true;
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A 70 ms vibration marks the start of a drag. The idle state, when the item is released,
        // does not vibrate.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//不是静止状态
            mVibrator.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    public interface onSwapEndListener<T> {
        void onSwapEnd(List<T> list);

    }
}
