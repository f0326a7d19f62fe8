package com.scwang.smartrefresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * A view shown below the content while pulling up to load more.
 */
public interface RefreshFooter extends RefreshInternal {

    /** @return whether the footer shows the "no more data" state itself */
    boolean setNoMoreData(boolean noMoreData);
}
