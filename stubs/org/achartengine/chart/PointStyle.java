// Stand-in for AChartEngine's org.achartengine.chart.PointStyle (AChartEngine is not served by any
// registry): how a series marks its points.
package org.achartengine.chart;

public enum PointStyle {
    POINT
}
