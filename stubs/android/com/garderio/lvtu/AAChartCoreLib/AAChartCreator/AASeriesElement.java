/*
 * Stand-in for AAChartCore's series (AAChartCreator).
 * AAChartCore was copied into the app's package and its sources are missing (and it draws through a
 * WebView running a JavaScript chart library); this stand-in has only the members the app calls.
 */
package com.garderio.lvtu.AAChartCoreLib.AAChartCreator;

import java.util.Map;

public class AASeriesElement {
    public String name;
    public Object[] data;
    public Float lineWidth;
    public String color;
    public Map fillColor;
    public String type;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public AASeriesElement lineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    public AASeriesElement fillColor(Map fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement type(String type) {
        this.type = type;
        return this;
    }
}
