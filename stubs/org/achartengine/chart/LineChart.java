// Stand-in for AChartEngine's org.achartengine.chart.LineChart (AChartEngine is not served by any
// registry): draws the dataset's series as lines with point marks, with axes, labels, grid and
// legend as the renderer says.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class LineChart {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void draw(Canvas canvas, int width, int height, Paint paint) {
        XYMultipleSeriesRenderer r = renderer;
        paint.setAntiAlias(r.antialiasing);
        paint.setTextSize(r.labelsTextSize);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawColor(r.marginsColor);

        float text = r.labelsTextSize;
        float left = text * 4, top = text * 2, right = width - text * 2;
        float bottom = height - text * (r.showLegend ? 5 : 3);
        if (r.applyBackgroundColor) {
            paint.setColor(r.backgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        double[] range = range();
        double xMin = range[0], xMax = range[1], yMin = range[2], yMax = range[3];
        double xScale = (right - left) / (xMax - xMin), yScale = (bottom - top) / (yMax - yMin);

        if (r.chartTitle != null && r.chartTitle.length() > 0) {
            paint.setColor(r.labelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(r.chartTitle, width / 2f, text * 1.5f, paint);
        }

        // y labels and horizontal grid lines
        paint.setTextAlign(r.yLabelsAlign);
        for (int i = 0; i <= r.yLabels && r.yLabels > 0; i++) {
            double v = yMin + (yMax - yMin) * i / r.yLabels;
            float y = (float) (bottom - (v - yMin) * yScale);
            paint.setColor(r.yLabelsColors[0]);
            canvas.drawText(label(v), left - text / 2, y + text / 3, paint);
            if (r.showGrid) {
                paint.setColor((r.axesColor & 0x00ffffff) | 0x40000000);
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        // x labels, numeric then text, and vertical grid lines
        paint.setTextAlign(r.xLabelsAlign);
        for (int i = 0; i <= r.xLabels && r.xLabels > 0; i++) {
            double v = xMin + (xMax - xMin) * i / r.xLabels;
            drawXLabel(canvas, paint, label(v), (float) (left + (v - xMin) * xScale), top, bottom);
        }
        for (Map.Entry<Double, String> e : r.xTextLabels.entrySet()) {
            drawXLabel(canvas, paint, e.getValue(), (float) (left + (e.getKey() - xMin) * xScale), top, bottom);
        }

        paint.setColor(r.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        for (int s = 0; s < dataset.getSeriesCount() && s < r.renderers.size(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer sr = r.renderers.get(s);
            Path path = new Path();
            paint.setColor(sr.color);
            paint.setStrokeWidth(sr.lineWidth);
            paint.setStyle(Paint.Style.STROKE);
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - xMin) * xScale);
                float y = (float) (bottom - (series.getY(i) - yMin) * yScale);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            // Every point gets a filled circle whose radius is half the renderer's point size,
            // whatever point style the series renderer sets. AChartEngine instead draws the shape
            // that the series renderer's point style names.
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - xMin) * xScale);
                float y = (float) (bottom - (series.getY(i) - yMin) * yScale);
                canvas.drawCircle(x, y, r.pointSize / 2, paint);
            }
            paint.setStrokeWidth(0);
            if (r.showLegend) {
                float ly = height - text * (dataset.getSeriesCount() - s);
                canvas.drawRect(left, ly - text / 2, left + text, ly, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(series.getTitle(), left + text * 1.5f, ly, paint);
            }
        }
    }

    private void drawXLabel(Canvas canvas, Paint paint, String label, float x, float top, float bottom) {
        XYMultipleSeriesRenderer r = renderer;
        paint.setColor(r.xLabelsColor);
        canvas.drawText(label, x, bottom + r.labelsTextSize * 1.3f, paint);
        if (r.showGrid) {
            paint.setColor((r.axesColor & 0x00ffffff) | 0x40000000);
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    /** The axis range the renderer gives, else the data's. */
    private double[] range() {
        double[] range = {renderer.xMin, renderer.xMax, renderer.yMin, renderer.yMax};
        double[] data = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                data[0] = Math.min(data[0], series.getX(i));
                data[1] = Math.max(data[1], series.getX(i));
                data[2] = Math.min(data[2], series.getY(i));
                data[3] = Math.max(data[3], series.getY(i));
            }
        }
        for (int i = 0; i < 4; i++) {
            if (Double.isNaN(range[i])) {
                range[i] = Math.abs(data[i]) == Double.MAX_VALUE ? i % 2 : data[i];
            }
        }
        if (range[1] <= range[0]) {
            range[1] = range[0] + 1;
        }
        if (range[3] <= range[2]) {
            range[3] = range[2] + 1;
        }
        return range;
    }

    private static String label(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }
}
