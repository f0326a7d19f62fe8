package com.scwang.smartrefresh.layout.api;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * Makes the footer of every layout that has none of its own.
 */

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
