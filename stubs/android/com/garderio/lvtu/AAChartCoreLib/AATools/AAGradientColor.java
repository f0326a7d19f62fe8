/*
 * Stand-in for AAChartCore's gradient helper (AATools).
 * AAChartCore was copied into the app's package and its sources are missing (and it draws through a
 * WebView running a JavaScript chart library); this stand-in has only the members the app calls.
 * A gradient is a map of its direction and its two colours, read by AAChartView.
 */
package com.garderio.lvtu.AAChartCoreLib.AATools;

import java.util.HashMap;
import java.util.Map;

public class AAGradientColor {
    public static final String DIRECTION = "direction";
    public static final String START_COLOR = "startColor";
    public static final String END_COLOR = "endColor";

    /**
     * Keys differ from AAChartCore's map, which holds Highcharts' linearGradient and stops
     * entries.
     */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        Map<String, Object> gradient = new HashMap<>();
        gradient.put(DIRECTION, direction);
        gradient.put(START_COLOR, startColor);
        gradient.put(END_COLOR, endColor);
        return gradient;
    }
}
