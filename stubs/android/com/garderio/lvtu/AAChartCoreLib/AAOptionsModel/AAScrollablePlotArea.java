/*
 * Stand-in for AAChartCore's scrollable plot area options (AAOptionsModel).
 * AAChartCore was copied into the app's package and its sources are missing (and it draws through a
 * WebView running a JavaScript chart library); this stand-in has only the members the app calls.
 * minWidth is the plot's width in dp; when wider than the view, the plot is shifted by
 * scrollPositionX (0 = left end, 1 = right end).
 */
package com.garderio.lvtu.AAChartCoreLib.AAOptionsModel;

public class AAScrollablePlotArea {
    public Integer minWidth;
    public Float scrollPositionX;

    public AAScrollablePlotArea minWidth(Integer minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public AAScrollablePlotArea scrollPositionX(Float scrollPositionX) {
        this.scrollPositionX = scrollPositionX;
        return this;
    }
}
