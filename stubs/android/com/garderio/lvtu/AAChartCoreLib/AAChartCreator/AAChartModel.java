/*
 * Stand-in for AAChartCore's chart model (AAChartCreator).
 * AAChartCore was copied into the app's package and its sources are missing (and it draws through a
 * WebView running a JavaScript chart library); this stand-in has only the members the app calls.
 */
package com.garderio.lvtu.AAChartCoreLib.AAChartCreator;

import com.garderio.lvtu.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;

public class AAChartModel {
    public String chartType = "line";
    public String title;
    public String yAxisTitle;
    public boolean yAxisAllowDecimals = true;
    public boolean legendEnabled = true;
    public float yAxisGridLineWidth = 1f;
    public String axesTextColor;
    public String[] colorsTheme;
    public boolean gradientColorEnable;
    public boolean yAxisVisible = true;
    public float yAxisLineWidth;
    public String markerSymbolStyle;
    public float markerRadius = 4f;
    public AAScrollablePlotArea scrollablePlotArea;
    public String[] categories;
    public AASeriesElement[] series;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel yAxisAllowDecimals(boolean yAxisAllowDecimals) {
        this.yAxisAllowDecimals = yAxisAllowDecimals;
        return this;
    }

    public AAChartModel legendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel axesTextColor(String axesTextColor) {
        this.axesTextColor = axesTextColor;
        return this;
    }

    public AAChartModel colorsTheme(String[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel gradientColorEnable(boolean gradientColorEnable) {
        this.gradientColorEnable = gradientColorEnable;
        return this;
    }

    public AAChartModel yAxisVisible(boolean yAxisVisible) {
        this.yAxisVisible = yAxisVisible;
        return this;
    }

    public AAChartModel yAxisLineWidth(float yAxisLineWidth) {
        this.yAxisLineWidth = yAxisLineWidth;
        return this;
    }

    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        this.markerSymbolStyle = markerSymbolStyle;
        return this;
    }

    public AAChartModel markerRadius(float markerRadius) {
        this.markerRadius = markerRadius;
        return this;
    }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
