// Stand-in for AChartEngine's org.achartengine.GraphicalView (AChartEngine is not served by any
// registry): the view that draws a chart.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.LineChart;

public class GraphicalView extends View {
    private final LineChart chart;
    private final Paint paint = new Paint();

    public GraphicalView(Context context, LineChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, getWidth(), getHeight(), paint);
    }
}
