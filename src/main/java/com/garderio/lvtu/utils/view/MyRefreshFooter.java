/*
 * Footer for SmartRefreshLayout that shows one line of text and ends loading as soon as the user
 * releases the pull. MyRefreshLayout's default footer creator builds it with the one-argument
 * constructor, and that constructor is the only one that inflates m_refresh_footer and sets
 * tvText. The text changes to a pull prompt on PullUpToLoad and to an all-loaded message on
 * release. onInitialized keeps the kernel for that release step and turns off auto load more on
 * the host layout.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.garderio.lvtu.R;

class MyRefreshFooter extends InternalAbstract implements RefreshFooter {

    private TextView tvText;

    private RefreshKernel mRefreshKernel;

    /**
     * The base constructor runs first through this(context, null); the inflate call then attaches
     * the layout to this view before tvText is looked up.
     */
    public MyRefreshFooter(Context context) {
        this(context, null);
        tvText = (TextView)View.inflate(context, R.layout.m_refresh_footer, this).findViewById(R.id.tv_text);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        // Turns off auto load more on the host layout when this footer is attached, even though
        // MyRefreshLayout.initView turns it on.
        kernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This branch runs only in the layout editor preview, where it draws a dashed border and a
        // centered label giving the class name and the height in dp.
        if (isInEditMode()) {
            int dp5 = SmartUtil.dp2px(5);
            Context context = getContext();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xCCCCCCCC);
            paint.setStrokeWidth(SmartUtil.dp2px(1));
            // Dashes of dp5 on and dp5 off, with a phase of 1.
            paint.setPathEffect(new DashPathEffect(new float[]{dp5,dp5,dp5,dp5}, 1));
            canvas.drawRect(dp5, dp5, getWidth() - dp5, getBottom() - dp5, paint);
            TextView content = new TextView(context);
            content.setText(context.getString(R.string.srl_component_falsify, getClass().getSimpleName(), SmartUtil.px2dp(getHeight())));
            content.setTextColor(0xCCCCCCCC);
            content.setGravity(Gravity.CENTER);
            content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));

            content.layout(0, 0, getWidth(), getHeight());
            content.draw(canvas);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns true whatever value is passed and changes no state.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Every state other than PullUpToLoad leaves the current text as it is.
        switch (newState) {
            case PullUpToLoad:
                tvText.setText("上拉查看更多");
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int viewHeight, int isScrimColor) {

        // The kernel is null until onInitialized runs; until then a release does nothing.
        if (mRefreshKernel != null){
            // Sets the kernel state to None and then to LoadFinish without entering a loading
            // state here.
            mRefreshKernel.setState(RefreshState.None);
            mRefreshKernel.setState(RefreshState.LoadFinish);
            tvText.setText("已经全部加载完毕");
        }
    }
}
