package com.scwang.smartrefresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * The handle a header or footer gets in onInitialized to reach its layout and set its state.
 */

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Keeps two of the library kernel's many methods.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}
