/*
 * Stand-in for AAChartCore's gradient direction (AATools).
 * AAChartCore was copied into the app's package and its sources are missing (and it draws through a
 * WebView running a JavaScript chart library); this stand-in has only the members the app calls.
 */
package com.garderio.lvtu.AAChartCoreLib.AATools;

/**
 * Only ToTop here; AAChartCore's enum has more directions.
 */
public enum AALinearGradientDirection {
    /** From the start colour at the bottom to the end colour at the top. */
    ToTop
}
