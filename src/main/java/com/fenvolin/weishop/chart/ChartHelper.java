/*
 * Static helpers that prepare AChartEngine objects for a line chart: one adds a series renderer
 * per colour, one sets titles, axis ranges and colours, and one builds the data set. Renderers and
 * series are matched by index, so the renderer styles and the dataset titles must come in the same
 * order and count.
 */
package com.fenvolin.weishop.chart;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;

/** Builds the trend chart's renderer settings and data set. */
public class ChartHelper {

    /** One series renderer per colour, with the point style of the same index. */
    public static void setRendererStyles(XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {
        // styles must be at least as long as colors, since the same index is read from both; extra
        // styles are ignored.
        for (int i = 0; i < colors.length; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
        }
    }

    /**
     * Applies titles, fixed axis bounds and colours to the renderer; the bounds are used as given,
     * with no check that each min is below its max.
     */
    public static void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
            String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
        renderer.setChartTitle(title);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setAxesColor(axesColor);
        renderer.setLabelsColor(labelsColor);
    }

    /** A series per title, from the x and y arrays of the same index (double[]). */
    public static XYMultipleSeriesDataset buildDataset(String[] titles, List xValues, List yValues) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        for (int i = 0; i < titles.length; i++) {
            XYSeries series = new XYSeries(titles[i]);
            // The lists are raw, so each element must be a double[] and both lists need at least
            // titles.length entries; anything else fails here.
            double[] xs = (double[]) xValues.get(i);
            double[] ys = (double[]) yValues.get(i);
            // Length follows xs, so ys needs at least as many values; e.g. xs {1,2,3} with ys
            // {5,6,7} adds the points (1,5), (2,6) and (3,7).
            for (int k = 0; k < xs.length; k++) {
                series.add(xs[k], ys[k]);
            }
            dataset.addSeries(series);
        }
        return dataset;
    }
}
