package com.scwang.smartrefresh.layout;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout). The
 * library is not served by any registry here, so this is a small own working version with only
 * the members the app calls. It holds one content child (from XML) plus the header and footer
 * made by the default creators. Pulling down past the header height and releasing, or
 * autoRefresh(), starts a refresh and calls the OnRefreshListener; pulling up at the end of the
 * content, or autoLoadMore(), calls the OnLoadMoreListener unless there is no more data.
 * finishRefresh()/finishLoadMore() end those states. Positions change at once (no animations);
 * loading more at the end of a list without a pull is not simulated.
 */

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private final RefreshKernel mKernel = new Kernel();

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mHeaderTranslationContent = true;
    private boolean mFooterTranslationContent = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private float mHeaderMaxDragRate = 2.5f;
    private int mHeaderInsetStart;
    private int[] mPrimaryColors;

    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- 设置

    /** 本替身没有回弹动画，时长不起作用 */
    public SmartRefreshLayout setReboundDuration(int duration) {
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyPrimaryColors();
        return this;
    }

    /** 列表滚到底部自动加载在本替身中不模拟，只有上拉或 autoLoadMore() 会加载 */
    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** 本替身里没有更多数据时页脚总是跟随内容 */
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mHeaderTranslationContent = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mFooterTranslationContent = enabled;
        return this;
    }

    /** 本替身没有越界拖动和回弹 */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    /** 页眉顶部的偏移（dp） */
    public SmartRefreshLayout setHeaderInsetStart(float insetDp) {
        mHeaderInsetStart = SmartUtil.dp2px(insetDp);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    // ---------------------------------------------------------------- 刷新与加载

    public RefreshState getState() {
        return mState;
    }

    /** 立即进入刷新状态并回调 OnRefreshListener */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        ensureHeaderAndFooter();
        startRefresh();
        return true;
    }

    /** 立即进入加载状态并回调 OnLoadMoreListener */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        ensureHeaderAndFooter();
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This stub resets at once and ignores the duration onFinish returns. SmartRefreshLayout
        // waits that long and passes through RefreshFinish, a state this stub lacks.
        if (mState == RefreshState.Refreshing) {
            if (mHeader != null) {
                mHeader.onFinish(this, true);
            }
            resetToNone();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // As in finishRefresh, this stub passes LoadFinish and returns to None at once. The
        // library waits out the duration onFinish returns.
        if (mState == RefreshState.Loading) {
            if (mFooter != null) {
                mFooter.onFinish(this, true);
            }
            mKernel.setState(RefreshState.LoadFinish);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    private void startRefresh() {
        int height = heightOf(mHeader);
        setSpinner(height);
        notifyState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDrag(height));
            mHeader.onStartAnimator(this, height, maxDrag(height));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int height = heightOf(mFooter);
        setSpinner(-height);
        notifyState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onReleased(this, height, maxDrag(height));
            mFooter.onStartAnimator(this, height, maxDrag(height));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void resetToNone() {
        setSpinner(0);
        notifyState(RefreshState.None);
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            if (state == RefreshState.LoadFinish || state == RefreshState.None) {
                notifyState(state);
                resetToNone();
            } else {
                notifyState(state);
            }
            return this;
        }
    }

    // ---------------------------------------------------------------- 页眉页脚

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    private void ensureHeaderAndFooter() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mContent = child;
                }
            }
        }
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addInternal(mHeader);
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addInternal(mFooter);
            mFooter.setNoMoreData(mNoMoreData);
        }
        applyPrimaryColors();
    }

    private void addInternal(RefreshInternal internal) {
        if (internal == null) {
            return;
        }
        View view = internal.getView();
        if (view.getParent() == null) {
            addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        int height = heightOf(internal);
        internal.onInitialized(mKernel, height, maxDrag(height));
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    private int heightOf(RefreshInternal internal) {
        int height = internal == null ? 0 : internal.getView().getMeasuredHeight();
        return height > 0 ? height : SmartUtil.dp2px(60);
    }

    private int maxDrag(int height) {
        // In this stub footers use the header rate too. The library has a separate footer rate,
        // set by setFooterMaxDragRate.
        return (int) (height * Math.max(1f, mHeaderMaxDragRate));
    }

    // ---------------------------------------------------------------- 布局

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (child == mContent) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                width = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
                height = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            } else {
                int hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width), hSpec);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            MarginLayoutParams mlp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + mlp.leftMargin;
            int ct = top + mlp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            int ht = top + mHeaderInsetStart - v.getMeasuredHeight();
            v.layout(left, ht, left + v.getMeasuredWidth(), ht + v.getMeasuredHeight());
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            int ft = getMeasuredHeight() - getPaddingBottom();
            v.layout(left, ft, left + v.getMeasuredWidth(), ft + v.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /** 下拉为正、上拉为负的偏移 */
    private void setSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        if (mHeader != null) {
            // This stub never consults getSpinnerStyle, so headers and footers always slide with
            // the spinner. The library would stretch a Scale one instead.
            mHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
        if (mContent != null) {
            boolean move = mSpinner > 0 ? mHeaderTranslationContent : mFooterTranslationContent;
            mContent.setTranslationY(move ? mSpinner : 0);
        }
    }

    // ---------------------------------------------------------------- 拖动

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging && !checkDrag(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && mState == RefreshState.None;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // In this stub the pull is half the finger travel, linearly. The library damps it
            // along a curve.
            onDrag((int) ((ev.getY() - mDownY) / 2));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            onRelease();
        }
        return true;
    }

    /** 在内容到顶（或到底）且移动超过 touchSlop 时开始拖动 */
    private boolean checkDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0) {
                        mDragging = mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1));
                    } else {
                        mDragging = mEnableLoadMore && !mNoMoreData
                                && (mContent == null || !mContent.canScrollVertically(1));
                    }
                    if (mDragging) {
                        ensureHeaderAndFooter();
                        mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void onDrag(int offset) {
        if (offset > 0 && mEnableRefresh) {
            int height = heightOf(mHeader);
            int spinner = Math.min(offset, maxDrag(height));
            setSpinner(spinner);
            notifyState(spinner >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (mHeader != null) {
                mHeader.onMoving(true, spinner / (float) height, spinner, height, maxDrag(height));
            }
        } else if (offset < 0 && mEnableLoadMore && !mNoMoreData) {
            int height = heightOf(mFooter);
            int spinner = Math.max(offset, -maxDrag(height));
            setSpinner(spinner);
            // In this stub pulling up stays in PullUpToLoad however far it goes, so onRelease
            // compares the spinner itself. The library switches to ReleaseToLoad past the footer
            // height.
            notifyState(RefreshState.PullUpToLoad);
            if (mFooter != null) {
                mFooter.onMoving(true, -spinner / (float) height, -spinner, height, maxDrag(height));
            }
        } else {
            setSpinner(0);
            notifyState(RefreshState.None);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.PullUpToLoad && -mSpinner >= heightOf(mFooter)) {
            startLoadMore();
        } else if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
            resetToNone();
        }
    }
}
