// Stand-in for AChartEngine's org.achartengine.renderer.XYSeriesRenderer (AChartEngine is not
// served by any registry): how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    public int color = Color.BLUE;
    public PointStyle pointStyle = PointStyle.POINT;
    public float lineWidth = 1;

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    /** Sets the width of the series line. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
