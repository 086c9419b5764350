// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (AChartEngine is
// not served by any registry): how an XY chart is drawn, with AChartEngine's member names. The
// settings are public fields, read by chart.LineChart. getSeriesRendererAt returns the
// XYSeriesRenderer itself where AChartEngine's returns a SimpleSeriesRenderer. Zoom and pan
// settings are not kept: the stand-in chart does not zoom or pan.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    public final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
    public final int[] yLabelsColors;

    public String chartTitle = "";
    public String xTitle = "";
    public String yTitle = "";
    public double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
    public int axesColor = Color.LTGRAY;
    public int labelsColor = Color.LTGRAY;
    public int xLabelsColor = Color.LTGRAY;
    public int marginsColor = Color.TRANSPARENT;
    public int backgroundColor = Color.BLACK;
    public boolean applyBackgroundColor;
    public boolean showGrid;
    public boolean showLegend = true;
    public boolean antialiasing = true;
    public int xLabels = 5;
    public int yLabels = 5;
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    public float pointSize = 3;
    public float labelsTextSize = 10;

    public XYMultipleSeriesRenderer(int scaleNumber) {
        yLabelsColors = new int[scaleNumber];
        for (int i = 0; i < scaleNumber; i++) {
            yLabelsColors[i] = Color.LTGRAY;
        }
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    /** The number of series renderers. */
    public int getSeriesRendererCount() {
        return renderers.size();
    }

    /** The series renderer at index. */
    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    /** Sets how many numeric x labels are drawn (0: only the text labels). */
    public void setXLabels(int count) {
        xLabels = count;
    }

    /** Sets how many numeric y labels are drawn. */
    public void setYLabels(int count) {
        yLabels = count;
    }

    /** Adds a text label at x. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    /** Sets whether grid lines are drawn. */
    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    /** Sets zooming; the stand-in chart does not zoom. */
    public void setZoomEnabled(boolean enabled) {
    }

    /** Sets whether lines and text are antialiased. */
    public void setAntialiasing(boolean enabled) {
        antialiasing = enabled;
    }

    /** Sets the colour of the margins around the chart. */
    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    /** Sets the background colour, used when setApplyBackgroundColor(true). */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Sets whether the background colour is applied. */
    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    /** Sets whether the legend is drawn. */
    public void setShowLegend(boolean show) {
        showLegend = show;
    }

    /** Sets the zoom buttons; the stand-in chart has none. */
    public void setZoomButtonsVisible(boolean visible) {
    }

    /** Sets the alignment of the x labels. */
    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    /** Sets the alignment of the y labels. */
    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    /** Sets the size of the point marks. */
    public void setPointSize(float size) {
        pointSize = size;
    }

    /** Sets the text size of the labels. */
    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    /** Sets the colour of the x labels. */
    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    /** Sets the colour of the y labels of a scale. */
    public void setYLabelsColor(int scale, int color) {
        yLabelsColors[scale] = color;
    }
}
