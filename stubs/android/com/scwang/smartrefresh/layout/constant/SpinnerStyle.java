package com.scwang.smartrefresh.layout.constant;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). The library is not served
 * by any registry here, so this is a small own version with only what the app uses.
 * How a header or footer moves while it is pulled out.
 */
public enum SpinnerStyle {
    /**
     * The library has more styles.
     */
    Translate,
    Scale
}
