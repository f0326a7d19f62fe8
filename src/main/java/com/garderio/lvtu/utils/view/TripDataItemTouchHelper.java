/*
 * Drag-and-drop reordering for a RecyclerView of trip items, with a second "day" RecyclerView as a
 * drop target. onSelectedChanged starts a drag: it copies the row into the floating MoveImageView
 * and records fromPosition. onChildDraw then installs one touch listener per drag; that listener
 * moves the floating view and highlights the day row under it when the finger nears the left edge.
 * onMove reorders the shared list step by step, and clearView restores the views and reports
 * either a plain reorder or a drop on a day row through onSwapEndListener. itemView, fromPosition,
 * startMove and the two highlight positions are shared by these callbacks, so they must run in
 * this order.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Swipe is off; dragging starts on long press by default, and setIsLongPressDragEnabled turns that
 * on or off.
 */
public class TripDataItemTouchHelper<T> extends ItemTouchHelper.Callback {
    // 長押しドラッグが有効かどうか
    private boolean isLongPressDragEnabled = true;
    // 移動の始まり
    private boolean startMove = true;
    //現在ハイライトしているdayRecyclerのposition
    private int leftRecyclerItemPosition = -1;
    //前回ハイライトしていたdayRecyclerのposition
    private int oldLeftRecyclerItemPosition = -1;
    private Activity mActivity;
    private String TAG = TripDataItemTouchHelper.class.getSimpleName();
    private EasyRVAdapter adapter;
    /**
     * The same list object the caller passed in; onMove reorders it in place and clearView hands
     * it to the listener, so the caller sees the new order in its own list.
     */
    private CopyOnWriteArrayList<T> list;
    //元のposition
    private int fromPosition;
    //宙に浮くview
    private MoveImageView mMoveImageView;
    /**
     * Root view of the dragged row, set in onSelectedChanged; clearView and the touch listener use
     * it, so a drag must have been selected before either runs.
     */
    private ViewGroup itemView;
    private RecyclerView dayRecycler;
    /**
     * Only its item count is read, as the upper bound when checking a highlight index.
     */
    private EasyRVAdapter dayAdapter;
    /**
     * Held as a raw type, so the list reaches the listener without a generic type check.
     */
    private onSwapEndListener listener;
    //振動用のVibrator
    private final Vibrator mVibrator;

    public TripDataItemTouchHelper(Activity mActivity, EasyRVAdapter adapter, CopyOnWriteArrayList<T> list,
                                   RecyclerView dayRecycler, EasyRVAdapter dayAdapter,
                                   MoveImageView mMoveImageView, onSwapEndListener listener) {
        this.mActivity = mActivity;
        this.adapter = adapter;
        // 交換用の集団の情報
        this.list = list;
        this.dayRecycler = dayRecycler;
        this.dayAdapter = dayAdapter;
        this.mMoveImageView = mMoveImageView;
        this.listener = listener;
        //振動サービスを取得
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * ドラッグ、スライド操作を聞く
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //上下左右とSTART、ENDの全方向にドラッグ可能、スワイプは無効
        return makeMovementFlags(ItemTouchHelper.DOWN |
                ItemTouchHelper.UP |
                ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT |
                ItemTouchHelper.START |
                ItemTouchHelper.END, 0);
    }

    // 交換するところ
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The start point is fromPosition, not the view holder's position, because each call
        // continues from where the previous call left the item. Adjacent swaps move the item and
        // shift the others by one: from 1 to 4 swaps (1,2), (2,3), (3,4), so the item ends at 4
        // and the old items 2–4 move to 1–3.
        try {
            //まず元の位置と移動後の位置を保存します
            int start = fromPosition;
            int end = target.getAdapterPosition();
            if (start < end) {
                for (int i = start; i < end; i++) {
                    int next = i + 1;
                    Collections.swap(list, i, next);
                }
            } else {
                for (int i = start; i > end; i--) {
                    //一つずつズレ量を減らす
                    int previous = i - 1;
                    Collections.swap(list, i, previous);
                }
            }
            //データを刷新
            adapter.notifyItemMoved(fromPosition, end);
            // Keep the new index so the next onMove in the same drag starts from here and
            // clearView reports it.
            fromPosition = end;
        } catch (Exception e) {
            //例外をログに出力
            Log.e(TAG, e.getMessage());
        }

        // true is returned even when a swap threw, so ItemTouchHelper treats the move as done and
        // the error is only logged.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //長押しあるかどうかの設定
        return isLongPressDragEnabled;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //ドラッグ終了後、浮く様のviewを消す
        mMoveImageView.setVisibility(View.GONE);
        //元のviewを再表示
        itemView.setVisibility(View.VISIBLE);
        // Children 1 and 2 were hidden in onSelectedChanged before the snapshot was taken; show
        // them again.
        itemView.getChildAt(1).setVisibility(View.VISIBLE);
        itemView.getChildAt(2).setVisibility(View.VISIBLE);
        //さっきBackgroundを変更したdayRecyclerItemViewを復元
        if (leftRecyclerItemPosition >= 0 && leftRecyclerItemPosition <= dayAdapter.getItemCount()) {
            // leftRecyclerItemPosition is an index among dayRecycler's attached children, not an
            // adapter position, so getChildAt is used here.
            SwipeItemLayout swipeItemLayout = (SwipeItemLayout) dayRecycler.getChildAt(leftRecyclerItemPosition);
            RelativeLayout container = (RelativeLayout) swipeItemLayout.getChildAt(0);
            container.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            TextView time = (TextView) container.getChildAt(0);
            TextView date = (TextView) container.getChildAt(1);
            TextView dayTitle = (TextView) container.getChildAt(3);
            time.setTextColor(mActivity.getResources().getColor(R.color.black));
            date.setTextColor(mActivity.getResources().getColor(R.color.black));
            //グレーに戻す
            dayTitle.setTextColor(Color.parseColor("#FF818181"));
        }
        //dayRecycler上で離した場合はonSlidePosition、そうでなければonSwapEndを通知
        if (listener != null) {
            // -1 means the finger was lifted outside the left-edge zone, so only a reorder
            // happened.
            if (leftRecyclerItemPosition == -1) {
                listener.onSwapEnd(list);
            } else {
                // The child index is turned into the day adapter position; that position and the
                // dragged item's final index are passed as the two int arguments.
                listener.onSlidePosition(list, dayRecycler.getChildAdapterPosition(dayRecycler.getChildAt(leftRecyclerItemPosition)), fromPosition);
            }
        }
        super.clearView(recyclerView, viewHolder);
        // Remove the per-drag touch listener; with startMove set back to true below, the next
        // drag's onChildDraw installs a new one.
        recyclerView.setOnTouchListener(null);
        //再始動の準備
        startMove = true;
        //reset
        leftRecyclerItemPosition = -1;
    }

    /**
     * The swipe directions in getMovementFlags are 0, so there is nothing to handle here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onChildDraw(final Canvas c, final RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, final float dX, final float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // onChildDraw runs on every frame of a drag; startMove lets only the first frame install
        // the listener, until clearView sets it back to true.
        if (startMove) {
            startMove = false;
            recyclerView.setOnTouchListener(new View.OnTouchListener() {

                // Stays 0 until the first touch event, when the real row is swapped for the
                // floating view.
                int downX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //タッチに合わせて浮き上がるviewを移動する
                    mMoveImageView.autoMouse(event, Constants.slidingDistance);
                    if (downX == 0) {
                        mMoveImageView.setVisibility(View.VISIBLE);
                        //このviewを消滅
                        itemView.setVisibility(View.GONE);
                        downX = (int) event.getX();
                    }
                    //dayRecyclerViewの横の枠を探す
                    //このtouchに近づいたら枠を色あらわす
                    if ((int) event.getX() - mMoveImageView.getRealWidth() / 4 + DensityUtils.dp2px(mActivity, 10.0F) <= 100) {
                        // The finger is in the zone when x − realWidth/4 + 10dp is at most 100 px.
                        // For example, with realWidth 400 and 10dp = 30 px, x = 150 gives 150 −
                        // 100 + 30 = 80, which counts. The floating view's vertical centre is then
                        // matched to the first day child whose bottom is at or below it.
                        int centerY = mMoveImageView.getRealHeight() / 2 + mMoveImageView.getTop();
                        for (int j = 0; j < dayRecycler.getChildCount(); j++) {
                            int bottomY = dayRecycler.getChildAt(j).getBottom();
                            if (centerY <= bottomY) {
                                // The previous value is saved only when a matching child is found;
                                // if the centre lies below every child, both positions keep their
                                // values.
                                oldLeftRecyclerItemPosition = leftRecyclerItemPosition;
                                leftRecyclerItemPosition = j;
                                break;
                            }
                        }
                        // Recolour only when the target row changed, so hovering in one place
                        // doesn't repaint on every event.
                        if (leftRecyclerItemPosition != oldLeftRecyclerItemPosition) {
                            if (leftRecyclerItemPosition >= 0 && leftRecyclerItemPosition <= dayAdapter.getItemCount()) {
                                //新しい枠をハイライト
                                SwipeItemLayout swipeItemLayout = (SwipeItemLayout) dayRecycler.getChildAt(leftRecyclerItemPosition);
                                RelativeLayout container = (RelativeLayout) swipeItemLayout.getChildAt(0);
                                container.setBackgroundColor(mActivity.getResources().getColor(R.color.theme_color));
                                TextView time = (TextView) container.getChildAt(0);
                                TextView date = (TextView) container.getChildAt(1);
                                TextView dayTitle = (TextView) container.getChildAt(3);
                                time.setTextColor(mActivity.getResources().getColor(R.color.white));
                                date.setTextColor(mActivity.getResources().getColor(R.color.white));
                                dayTitle.setTextColor(mActivity.getResources().getColor(R.color.white));
                                // Return the previously highlighted row to a transparent
                                // background with black text; returning here skips the restore
                                // step below.
                                if (oldLeftRecyclerItemPosition >= 0 && oldLeftRecyclerItemPosition <= dayAdapter.getItemCount()) {
                                    SwipeItemLayout oldSwipeItemLayout = (SwipeItemLayout) dayRecycler.getChildAt(oldLeftRecyclerItemPosition);
                                    RelativeLayout oldContainer = (RelativeLayout) oldSwipeItemLayout.getChildAt(0);
                                    oldContainer.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                                    TextView oldTime = (TextView) oldContainer.getChildAt(0);
                                    TextView oldDate = (TextView) oldContainer.getChildAt(1);
                                    TextView oldDayTitle = (TextView) oldContainer.getChildAt(3);
                                    oldTime.setTextColor(mActivity.getResources().getColor(R.color.black));
                                    oldDate.setTextColor(mActivity.getResources().getColor(R.color.black));
                                    oldDayTitle.setTextColor(mActivity.getResources().getColor(R.color.black));
                                    return false;
                                }
                            }
                        }
                    } else {
                        // Leaving the zone clears the target, so clearView reports a plain reorder
                        // if the finger is lifted now.
                        leftRecyclerItemPosition = -1;
                    }

                    // When the tracked target differs from oldLeftRecyclerItemPosition, the row at
                    // that old index gets back its plain colours.
                    if (leftRecyclerItemPosition != oldLeftRecyclerItemPosition) {
                        if (oldLeftRecyclerItemPosition >= 0 && oldLeftRecyclerItemPosition <= dayAdapter.getItemCount()) {
                            SwipeItemLayout oldSwipeItemLayout = (SwipeItemLayout) dayRecycler.getChildAt(oldLeftRecyclerItemPosition);
                            RelativeLayout oldContainer = (RelativeLayout) oldSwipeItemLayout.getChildAt(0);
                            oldContainer.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                            TextView oldTime = (TextView) oldContainer.getChildAt(0);
                            TextView oldDate = (TextView) oldContainer.getChildAt(1);
                            TextView oldDayTitle = (TextView) oldContainer.getChildAt(3);
                            oldTime.setTextColor(mActivity.getResources().getColor(R.color.black));
                            oldDate.setTextColor(mActivity.getResources().getColor(R.color.black));
                            oldDayTitle.setTextColor(mActivity.getResources().getColor(R.color.black));
                        }
                    }
                    // Returning false leaves the event to the RecyclerView's own handling instead
                    // of consuming it.
                    return false;
                }
            });
        }

    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle starts a drag; the idle call when a drag ends only reaches
        // super.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            itemView = (ViewGroup) viewHolder.itemView;
            // The size reads are posted, so they run on a later message-loop turn instead of
            // inside this callback.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    mMoveImageView.setMinimumWidth(itemView.getWidth());
                }
            });
            itemView.getChildAt(0).post(new Runnable() {
                @Override
                public void run() {
                    mMoveImageView.setMinimumHeight(itemView.getChildAt(0).getHeight());
                }
            });
            itemView.getChildAt(1).setVisibility(View.INVISIBLE);
            itemView.getChildAt(2).setVisibility(View.INVISIBLE);
            // Only child 0 is drawn into the floating image.
            Bitmap cache = viewConversionBitmap(itemView.getChildAt(0));
            mMoveImageView.setImageBitmap(cache);
            mMoveImageView.setCornerRadius(DensityUtils.dp2px(mActivity, 8.0F));
            //ドラッグ開始を振動で知らせる
            mVibrator.vibrate(70L);
            // Start index for onMove's swap loop.
            fromPosition = viewHolder.getAdapterPosition();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    public void setIsLongPressDragEnabled(boolean isLongPressDragEnabled) {
        this.isLongPressDragEnabled = isLongPressDragEnabled;
    }


    /**
     * Draws the view on a white background into a bitmap of the view's current size. The view must
     * already be laid out, because Bitmap.createBitmap throws for a width or height of 0.
     * layout(0, 0, w, h) also moves the view to its parent's origin before drawing.
     */
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Called from clearView: onSwapEnd after a plain reorder, and onSlidePosition when the finger
     * is lifted over a highlighted day row.
     */
    public interface onSwapEndListener<T> {
        void onSlidePosition(CopyOnWriteArrayList<T> model, int oldPosition, int newPosition);

        void onSwapEnd(CopyOnWriteArrayList<T> model);
    }
}
