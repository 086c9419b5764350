// Stand-in for AChartEngine's org.achartengine.ChartFactory (AChartEngine is not served by any
// registry).
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    /** A view drawing the dataset's series as a line chart. */
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                                 XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, new LineChart(dataset, renderer));
    }
}
