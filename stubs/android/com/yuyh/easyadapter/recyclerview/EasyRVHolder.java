package com.yuyh.easyadapter.recyclerview;

/*
 * Stand-in for EasyAdapter's RecyclerView holder (com.yuyh.easyadapter.recyclerview.EasyRVHolder).
 * EasyAdapter is not served by any registry here, so this small own version holds only what the
 * app calls: the 4-argument constructor and a cached, generic getView(id).
 */

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class EasyRVHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * The context, view type and image loader (what EasyRVAdapter.getImageLoader() returns)
     * are not needed by this stand-in.
     */
    public EasyRVHolder(Context context, int layoutId, View itemView, Object imageLoader) {
        super(itemView);
    }

    /** 按 id 查找条目里的控件，找到后缓存 */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (V) view;
    }
}
