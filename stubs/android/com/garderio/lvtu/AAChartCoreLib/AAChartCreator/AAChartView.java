/*
 * Stand-in for AAChartCore's chart view (AAChartCreator).
 * AAChartCore was copied into the app's package and its sources are missing (and it draws through a
 * WebView running a JavaScript chart library); this stand-in has only the members the app calls.
 * A plain View that keeps the model and draws it with Canvas: horizontal grid lines with y labels,
 * the categories under the x axis, and each series as a line (an "area" is filled below it, with
 * the series' gradient) or as bars ("column"/"bar"); missing values leave a gap.
 */
package com.garderio.lvtu.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.garderio.lvtu.AAChartCoreLib.AATools.AAGradientColor;

import java.util.Map;

public class AAChartView extends View {
    private static final int GRID_LINES = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartModel model;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        model = chartModel;
        invalidate();
    }

    public void aa_refreshChartWithChartModel(AAChartModel chartModel) {
        model = chartModel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn at once, with no animation and no touch tooltip, unlike AAChartCore's WebView
        // chart.
        if (model == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int textColor = parse(model.axesTextColor, Color.GRAY);
        paint.setTextSize(10 * density);

        float top = 12 * density;
        if (model.title != null && !model.title.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(14 * density);
            canvas.drawText(model.title, (getWidth() - paint.measureText(model.title)) / 2, top + 10 * density, paint);
            paint.setTextSize(10 * density);
            top += 24 * density;
        }
        float left = (model.yAxisVisible ? 36 : 8) * density;
        float bottom = getHeight() - 22 * density;
        float right = getWidth() - 8 * density;
        if (bottom <= top || right <= left) {
            return;
        }

        double max = 0;
        int count = model.categories == null ? 0 : model.categories.length;
        // legendEnabled and series names are never read here, so no legend is drawn, whereas
        // AAChartCore shows one when it is enabled.
        if (model.series != null) {
            for (AASeriesElement element : model.series) {
                if (element == null || element.data == null) {
                    continue;
                }
                count = Math.max(count, element.data.length);
                for (Object value : element.data) {
                    if (value instanceof Number) {
                        max = Math.max(max, ((Number) value).doubleValue());
                    }
                }
            }
        }
        double step = niceStep(max / GRID_LINES, !model.yAxisAllowDecimals);
        double topValue = step * GRID_LINES;

        // Grid lines and y labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, model.yAxisGridLineWidth * density));
        for (int i = 0; i <= GRID_LINES; i++) {
            float y = bottom - (bottom - top) * i / GRID_LINES;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFE6E6E6);
            canvas.drawLine(left, y, right, y, paint);
            if (model.yAxisVisible) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
                String label = format(step * i, !model.yAxisAllowDecimals);
                canvas.drawText(label, left - 4 * density - paint.measureText(label), y + 3 * density, paint);
            }
        }
        if (model.yAxisVisible && model.yAxisLineWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(textColor);
            paint.setStrokeWidth(model.yAxisLineWidth * density);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (count == 0) {
            return;
        }

        // A plot wider than the view (scrollable plot area) is shifted by scrollPositionX.
        float plotWidth = right - left;
        if (model.scrollablePlotArea != null && model.scrollablePlotArea.minWidth != null) {
            plotWidth = Math.max(plotWidth, model.scrollablePlotArea.minWidth * density - left);
        }
        float scroll = model.scrollablePlotArea != null && model.scrollablePlotArea.scrollPositionX != null
                ? model.scrollablePlotArea.scrollPositionX : 0f;
        float shift = (plotWidth - (right - left)) * scroll;
        float slot = plotWidth / count;
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        canvas.translate(-shift, 0);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        for (int i = 0; model.categories != null && i < model.categories.length; i++) {
            String label = model.categories[i] == null ? "" : model.categories[i];
            float x = left + slot * (i + 0.5f);
            canvas.drawText(label, x - paint.measureText(label) / 2, bottom + 14 * density, paint);
        }

        int seriesCount = model.series == null ? 0 : model.series.length;
        for (int s = 0; s < seriesCount; s++) {
            AASeriesElement element = model.series[s];
            if (element == null || element.data == null) {
                continue;
            }
            int color = parse(element.color, model.colorsTheme != null && model.colorsTheme.length > 0
                    ? parse(model.colorsTheme[s % model.colorsTheme.length], Color.BLUE) : Color.BLUE);
            String type = element.type != null ? element.type : model.chartType;
            // Here 'bar' draws vertical columns; in AAChartCore, as in Highcharts, bars run
            // horizontally.
            if ("column".equals(type) || "bar".equals(type)) {
                float barWidth = slot * 0.6f / seriesCount;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                for (int i = 0; i < element.data.length; i++) {
                    if (element.data[i] instanceof Number) {
                        float x = left + slot * i + slot * 0.2f + barWidth * s;
                        canvas.drawRect(x, yOf(element.data[i], top, bottom, topValue), x + barWidth, bottom, paint);
                    }
                }
                continue;
            }
            // Every other type, 'spline' and 'areaspline' included, is drawn with straight
            // segments, whereas AAChartCore smooths splines and draws pies, scatters and other
            // types in their own form.
            drawLine(canvas, element, color, "area".equals(type) || "areaspline".equals(type),
                    left, slot, top, bottom, topValue, density);
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, AASeriesElement element, int color, boolean area,
                          float left, float slot, float top, float bottom, double topValue, float density) {
        Path line = new Path();
        Path fill = new Path();
        boolean open = false;
        float lastX = 0;
        for (int i = 0; i < element.data.length; i++) {
            float x = left + slot * (i + 0.5f);
            if (!(element.data[i] instanceof Number)) {
                if (open) {
                    fill.lineTo(lastX, bottom);
                    fill.close();
                }
                open = false;
                continue;
            }
            float y = yOf(element.data[i], top, bottom, topValue);
            if (open) {
                line.lineTo(x, y);
                fill.lineTo(x, y);
            } else {
                line.moveTo(x, y);
                fill.moveTo(x, bottom);
                fill.lineTo(x, y);
                open = true;
            }
            lastX = x;
        }
        if (open) {
            fill.lineTo(lastX, bottom);
            fill.close();
        }
        if (area) {
            paint.setStyle(Paint.Style.FILL);
            Map gradient = element.fillColor;
            if (gradient != null && model.gradientColorEnable) {
                // ToTop: the start colour at the bottom, the end colour at the top.
                int start = parse((String) gradient.get(AAGradientColor.START_COLOR), Color.TRANSPARENT);
                int end = parse((String) gradient.get(AAGradientColor.END_COLOR), color);
                paint.setShader(new LinearGradient(0, bottom, 0, top, start, end, Shader.TileMode.CLAMP));
            } else {
                paint.setColor((color & 0x00FFFFFF) | 0x40000000);
            }
            canvas.drawPath(fill, paint);
            paint.setShader(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth((element.lineWidth != null ? element.lineWidth : 2f) * density);
        canvas.drawPath(line, paint);

        float radius = model.markerRadius * density;
        if (radius <= 0) {
            return;
        }
        for (int i = 0; i < element.data.length; i++) {
            if (!(element.data[i] instanceof Number)) {
                continue;
            }
            float x = left + slot * (i + 0.5f);
            float y = yOf(element.data[i], top, bottom, topValue);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor("innerBlank".equals(model.markerSymbolStyle) ? Color.WHITE : color);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    private static float yOf(Object value, float top, float bottom, double topValue) {
        double v = ((Number) value).doubleValue();
        return (float) (bottom - (bottom - top) * (topValue <= 0 ? 0 : v / topValue));
    }

    /** A grid step of 1, 2 or 5 times a power of ten; at least 1 when decimals are not allowed. */
    private static double niceStep(double raw, boolean integer) {
        if (raw <= 0) {
            return 1;
        }
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / power;
        double step = (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * power;
        return integer ? Math.max(1, Math.ceil(step)) : step;
    }

    private static String format(double value, boolean integer) {
        if (integer || value == Math.rint(value)) {
            return String.valueOf((long) Math.rint(value));
        }
        return String.valueOf(Math.round(value * 100) / 100.0);
    }

    private static int parse(String color, int fallback) {
        if (color == null || color.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
