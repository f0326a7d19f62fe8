/*
 * Feeds a ViewPager one page per NewDynamicBean, and inflates item_tiktok_layout only when no
 * detached page is waiting in the pool. Each page carries its ViewHolder as its tag, so a recycled
 * page gets its child views back without another lookup. Binding a page loads its cover, hides the
 * status image and records the page position. destroyItem detaches a page and returns it to the
 * same pool that instantiateItem draws from.
 */
package com.garderio.lvtu.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.NewDynamicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向翻页的视频列表：每页显示视频封面，播放器由 VideoActivity 加到当前页的 mPlayerContainer 里。
 * 每个页面的 tag 都是它的 ViewHolder。
 */
public class Tiktok2Adapter extends PagerAdapter {

    /** 回收的页面，翻页时复用 */
    private final List<View> mViewPool = new ArrayList<>();
    /**
     * This is the caller's list itself, not a copy, and a null list yields zero pages.
     */
    private final List<NewDynamicBean> mVideoBeans;

    public Tiktok2Adapter(List<NewDynamicBean> videoBeans) {
        this.mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        ViewHolder viewHolder;
        if (mViewPool.isEmpty()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tiktok_layout, container, false);
            viewHolder = new ViewHolder(view);
        } else {
            // Which pooled page is taken does not matter, since every page is fully rebound below.
            view = mViewPool.remove(0);
            viewHolder = (ViewHolder) view.getTag();
        }
        NewDynamicBean item = mVideoBeans.get(position);
        Glide.with(context).load(item == null ? null : item.getCoverUrl()).into(viewHolder.mThumb);
        // Hidden on every bind because a reused page may still show the state it had at its
        // previous position.
        viewHolder.imgStatus.setVisibility(View.GONE);
        viewHolder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        mViewPool.add(itemView);
    }

    public static class ViewHolder {
        public int mPosition;
        public ImageView mThumb;
        public ImageView imgStatus;
        public FrameLayout mPlayerContainer;

        ViewHolder(View itemView) {
            mPlayerContainer = itemView.findViewById(R.id.fl_player_container);
            mThumb = itemView.findViewById(R.id.img_thumb);
            imgStatus = itemView.findViewById(R.id.img_status);
            itemView.setTag(this);
        }
    }
}
