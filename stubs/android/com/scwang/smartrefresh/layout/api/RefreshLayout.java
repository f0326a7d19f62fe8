package com.scwang.smartrefresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * The layout as seen by the listeners, the header and the footer.
 */
public interface RefreshLayout {

    /**
     * The library interface declares far more methods.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
