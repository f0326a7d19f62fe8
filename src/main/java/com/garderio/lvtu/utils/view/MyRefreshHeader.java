/*
 * Pull-down header for SmartRefreshLayout: a RelativeLayout that centers an inflated
 * my_refresh_header view, with Glide filling its image from the refresh_header drawable. Every
 * constructor goes through initView, which also sets a 40 dp minimum height. The layout calls the
 * RefreshHeader callbacks during a pull, but only onStateChanged does any work, making the image
 * visible. onFinish, setPrimaryColors and getSpinnerStyle apply or return fixed values.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.garderio.lvtu.R;

public class MyRefreshHeader extends RelativeLayout implements RefreshHeader {
    private ImageView imgAnimation;
    private boolean isArrowDown = false;

    public MyRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 40 dp on a screen with density 2.0 gives 80 px; the int cast drops any fraction.
     */
    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setMinimumHeight(dp2px(context, 40f));
        // These params center the inflated view, which is inflated without a parent, inside this
        // header.
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Inflated with a null parent and then added with the params above, so the centering comes
        // from those params.
        View view = View.inflate(context, R.layout.my_refresh_header, null);
        imgAnimation = view.findViewById(R.id.img_animation);
        Glide.with(context).load(R.drawable.refresh_header).into(imgAnimation);
        addView(view, mLayoutParams);

    }


    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Uses Scale, while the footer uses Translate.
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors passed in are ignored; the background is always set to transparent.
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 手指释放
     *
     * @param refreshLayout    刷新Layout的引用
     * @param height           Header的高度
     * @param extendHeight     最大拖动的高度
     */
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * 刷新完成
     *
     * @param layout      刷新Layout的引用
     * @param success     数据是否成功刷新或加载
     * @return 刷新完成的回调延迟
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Returns 100 for both success and failure, since success is not read.
        return 100;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    /**
     * 刷新状态变更监听
     *
     * @param refreshLayout 刷新布局
     * @param oldState      改变之前的状态
     * @param newState      改变之后的状态
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // No branch hides the image, so once shown it stays visible; Refreshing also clears any
        // animation set on the view.
        switch (newState) {
            case PullDownToRefresh:
                imgAnimation.setVisibility(VISIBLE);
                //下拉刷新
                break;
            case Refreshing:
                imgAnimation.clearAnimation();
                imgAnimation.setVisibility(VISIBLE);
                //刷新中
                break;
            case ReleaseToRefresh:
                imgAnimation.setVisibility(VISIBLE);
                //放开刷新
                break;
            case Loading:
                imgAnimation.setVisibility(VISIBLE);
                //加载中
                break;
            default:
                break;
        }
    }

    /**
     * 手指拖动下拉
     *
     * @param isDragging 是否正在拖动
     * @param percent    下拉的百分比
     * @param offset     下拉的高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }


    /**
     * 是否支持横向拖动
     *
     * @return 是否支持HorizontalDrag
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        // Returns false, so horizontal drag is not supported.
        return false;
    }


    /**
     * -----横向拖动接口回调------
     */

    @Override
    public void onHorizontalDrag(float v, int i, int i1) {

    }


    /**
     * 初始化刷新组件函数
     *
     * @param kernel:          Ioc 容器
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int animationSpeed, int maxDragHeight) {

    }
}
