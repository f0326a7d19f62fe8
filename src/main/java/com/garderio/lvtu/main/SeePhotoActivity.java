/*
 * Shows a full-screen, swipeable viewer for a list of image addresses passed in the intent,
 * starting at a given index. Entries that are empty or equal to "add" are removed first. Each page
 * is inflated with its position as its tag. When the start page is created or the pager settles on
 * a page, the page is found by that tag and filled: addresses starting with http and ending in
 * .mp4 show a video frame read on a background thread, and all others load through Glide. The
 * title shows position over count, and tapping the image or back closes the screen.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.photoview.PhotoView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StatusBarsUtil;
import com.garderio.lvtu.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 *图片查看器
 */

public class SeePhotoActivity extends BaseActivity {

    @BindView(R.id.toolbar_img_back)
    ImageView toolbarImgBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbar_tv_title;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbar_tv_right;
    @BindView(R.id.mViewPage)
    ViewPager mViewPage;

    private Activity mActivity;
    private ArrayList<String> list;//图片列表
    private PagerAdapter adapter;
    /**
     * Points at the PhotoView of the page filled most recently; it is replaced each time a page is
     * updated.
     */
    private PhotoView image;//当前显示的图片控件
    /**
     * Start page from the intent; instantiateItem uses it to fill the first page as soon as that
     * page is created.
     */
    private int index = 0;//当前索引

    /**
     * 更新当前页的图片，页面尚未创建时延后重试
     */
    protected void updateCurrentImageView(final int position) {
        // Pages are found by the position tag set in instantiateItem; if the page is not attached
        // yet, the call is reposted for the next animation frame until it is.
        View view = mViewPage.findViewWithTag(position);
        if (view == null) {
            ViewCompat.postOnAnimation(mViewPage, new Runnable() {
                @Override
                public void run() {
                    updateCurrentImageView(position);
                }
            });
            return;
        }

        image = (PhotoView) view.findViewById(R.id.mPhotoView);
        // Only addresses that both start with http and end with .mp4 take the video-frame path; an
        // address ending in .mp4 that does not start with http goes to Glide.
        if(list.get(position).startsWith("http") && list.get(position).endsWith(".mp4")){
            // Captured in locals because the image field may point at another page by the time the
            // background thread finishes.
            final PhotoView target = image;
            final String url = list.get(position);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = getNetVideoBitmap(url);
                    // The frame is read off the main thread, and post hands the bitmap back to the
                    // view's thread to be set.
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
        }else{
            Glide.with(mActivity)
                    .load(list.get(position))
                    .into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
            }
        });
    }

    /**
     * Returns one frame of the video at the given address, or null when the data source is
     * rejected with IllegalArgumentException; the retriever is released in every case.
     */
    private Bitmap getNetVideoBitmap(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if(url.startsWith("http")){
                //根据网络地址 获取网络视频信息
                //第二个参数可以用来传递请求头
                retriever.setDataSource(url, new HashMap());
            }else{
                // Addresses not starting with http are parsed as a Uri and opened through the
                // activity's context.
                Uri source = Uri.parse(url);
                retriever.setDataSource(mActivity, source);
            }
            //获取一帧图
            bitmap = retriever.getFrameAtTime();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * viewPager选中某页时调用
     */
    private void onViewPagerSelected(int position) {
        updateCurrentImageView(position);
        // With more than one image the title shows position over count, so position 2 of 5 shows
        // "(3/5)".
        if (list.size() > 1) {
            toolbar_tv_title.setText("查看图片(" + (position + 1) + "/" + list.size() + ")");
        } else {
            toolbar_tv_title.setText("查看图片");
        }
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero pages.
                return list == null ? 0 : list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ViewGroup view = (ViewGroup) LayoutInflater.from(SeePhotoActivity.this).inflate(R.layout.viewpage_seephoto_layout, null);
                view.setBackgroundColor(Color.BLACK);
                container.addView(view);
                // The position tag lets updateCurrentImageView find this page with
                // findViewWithTag.
                view.setTag(position);
                // Fills the start page as soon as it is created; other pages are filled when the
                // pager settles on them.
                if (position == index) {
                    onViewPagerSelected(position);
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead
                // of keeping the existing views.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        mViewPage.setAdapter(adapter);
        // An offscreen limit equal to the list size keeps every page alive once it has been
        // created.
        mViewPage.setOffscreenPageLimit(list.size());
        mViewPage.setCurrentItem(index);
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动停在整页时刷新当前页
                if (positionOffset == 0) {
                    onViewPagerSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int new_state) {
            }
        });
    }

    private void initView() {
        StatusBarsUtil.setStatusBarColor(mActivity, getResources().getColor(R.color.black));
        setAndroidNativeLightStatusBar(mActivity,false,false);
        toolbarImgBack.setImageResource(R.mipmap.icon_white_back);
        toolbar_tv_right.setVisibility(View.GONE);
        toolbar_tv_title.setVisibility(View.VISIBLE);
        // Starting title; index 0 of 3 shows "(1/3)". Later titles come from onViewPagerSelected.
        toolbar_tv_title.setText("查看图片(" + (index + 1) + "/" + list.size() + ")");
        toolbar_tv_title.setTextColor(getResources().getColor(R.color.white));

        toolbarImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seephoto_layout);
        ButterKnife.bind(this);
        mActivity = this;
        list = getIntent().getStringArrayListExtra("list");
        index = getIntent().getIntExtra("index", 0);
        // Removes empty entries and "add" before the list size is used for the title, the page
        // count and the offscreen limit.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String stri = iterator.next();
            if (StringUtil.isEmpty(stri) || stri.equals("add")) {
                iterator.remove();
            }
        }

        initView();
        initAdapter();
    }

    /**
     * Puts the list and index under "list" and "index", the keys that onCreate reads.
     */
    public static void start(Activity mActivity, ArrayList<String> list, int index) {
        Intent intent = new Intent(mActivity, SeePhotoActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("index", index);
        mActivity.startActivity(intent);
    }
}
