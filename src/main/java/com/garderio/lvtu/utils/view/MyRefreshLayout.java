/*
 * SmartRefreshLayout subclass that sets up the refresh behaviour for the app. Its static init()
 * installs MyRefreshHeader and MyRefreshFooter as the process-wide default header and footer. The
 * XML constructor applies the settings in initView, while the one-argument constructor keeps the
 * library defaults.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garderio.lvtu.R;

public class MyRefreshLayout extends SmartRefreshLayout {


    public MyRefreshLayout(Context context) {
        super(context);
    }

    /**
     * 设置默认的全局刷新Header和Footer样式
     */
    public static void init(){
        // Call init() before building any layout that relies on the default header or footer; each
        // creator returns a new instance, so every layout gets its own header and footer.
        setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MyRefreshHeader(context);
            }
        });
        setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new MyRefreshFooter(context);
            }
        });

    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件
     *
     * @param c :上下文
     */
    @SuppressLint("Range")
    private void initView(Context c) {
        // Rebound animation lasts 300 ms.
        setReboundDuration(300);
        setPrimaryColorsId(R.color.white);
        // Turned on here, but MyRefreshFooter.onInitialized turns it off when that footer is
        // attached.
        setEnableAutoLoadMore(true);
        setEnableFooterFollowWhenNoMoreData(true);
        // The content stays put while the header is pulled, but moves with the footer.
        setEnableHeaderTranslationContent(false);
        setEnableFooterTranslationContent(true);
        setEnableOverScrollDrag(true);
        setEnableOverScrollBounce(false);
        // The content is disabled while a refresh or a load is running.
        setDisableContentWhenRefresh(true);
        setDisableContentWhenLoading(true);
        // The drag limit is given as a multiple of the header height.
        setHeaderMaxDragRate(100);

    }
}
