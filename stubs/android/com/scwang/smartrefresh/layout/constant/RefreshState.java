package com.scwang.smartrefresh.layout.constant;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * The states SmartRefreshLayout passes through, reported to the header and footer.
 */
public enum RefreshState {
    /**
     * Lacks the library's ReleaseToLoad, RefreshFinish and others.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading,
    LoadFinish
}
