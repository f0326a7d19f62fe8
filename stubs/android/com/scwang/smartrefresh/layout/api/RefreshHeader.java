package com.scwang.smartrefresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * A view shown above the content while pulling down to refresh.
 */
public interface RefreshHeader extends RefreshInternal {
}
