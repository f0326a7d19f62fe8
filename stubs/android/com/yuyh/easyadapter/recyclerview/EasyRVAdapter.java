package com.yuyh.easyadapter.recyclerview;

/*
 * Stand-in for EasyAdapter's RecyclerView adapter (com.yuyh.easyadapter.recyclerview.EasyRVAdapter).
 * EasyAdapter is not served by any registry here, so this small own version holds only what the
 * app calls. It keeps the caller's own List (callers change it and notify), inflates the layout
 * of each view type (index into layoutIds), binds rows through onBindData, and reports a click on
 * a row's root view with the data index. An optional header row has view type -1 and a footer
 * row -2; data positions then start after the header.
 */

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    protected Context mContext;
    private final List<T> mList;
    private final int[] layoutIds;
    private final LayoutInflater mLInflater;
    private View mHeaderView;
    private View mFooterView;
    private OnItemClickListener mItemClickListener;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    protected abstract void onBindData(EasyRVHolder holder, int position, T item);

    /** 传给 EasyRVHolder 构造的图片加载器；本替身不加载图片，返回 null */
    protected Object getImageLoader() {
        return null;
    }

    @Override
    public int getItemCount() {
        return mList.size() + headerCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            view = detach(mHeaderView);
        } else if (viewType == TYPE_FOOTER && mFooterView != null) {
            view = detach(mFooterView);
        } else if (layoutIds.length > 0) {
            int layoutId = layoutIds[viewType >= 0 && viewType < layoutIds.length ? viewType : 0];
            view = mLInflater.inflate(layoutId, parent, false);
        } else {
            view = new View(mContext);
        }
        return new EasyRVHolder(mContext, viewType, view, getImageLoader());
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        int index = position - headerCount();
        onBindData(holder, index, mList.get(index));
    }

    /** 先给条目根布局设置点击，再交给（可被重写的）两参数 onBindViewHolder */
    @Override
    public void onBindViewHolder(final EasyRVHolder holder, int position, List<Object> payloads) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition() - headerCount();
                    if (mItemClickListener != null && index >= 0 && index < mList.size()) {
                        mItemClickListener.onItemClick(v, index, mList.get(index));
                    }
                }
            });
        }
        onBindViewHolder(holder, position);
    }

    private int headerCount() {
        return mHeaderView != null ? 1 : 0;
    }

    public void add(int index, T item) {
        mList.add(index, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public EasyRVAdapter setHeaderView(int layoutRes) {
        mHeaderView = mLInflater.inflate(layoutRes, null);
        notifyDataSetChanged();
        return this;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void removeHeaderView() {
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public EasyRVAdapter setFooterView(int layoutRes) {
        mFooterView = mLInflater.inflate(layoutRes, null);
        notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }
}
