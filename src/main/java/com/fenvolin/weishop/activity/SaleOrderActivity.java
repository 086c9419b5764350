/*
 * Shows a trend chart of up to 30 sale records for the list that SaleMainAcitivity opens it with.
 * onCreate reads the series color, lets bindTitles set the titles and total label and look up the
 * chart views, and then posts startChartTask to run 300 ms later; onDestroy removes the pending
 * task. drawChart turns a list of SaleRecord into one line series, sizes the y axis with
 * SaleMainAcitivity.roundAxisMax, and picks line width and label size from the density that
 * activity stored.
 */
package com.fenvolin.weishop.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.weishop.chart.ChartHelper;
import com.fenvolin.weishop.model.SaleRecord;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class SaleOrderActivity extends BaseActivity {
    private int seriesColor;
    private FrameLayout chartFrame;
    LinearLayout chartContainer;
    ArrayList dataList;
    String totalLabel;
    private Handler handler = new Handler();

    private Runnable startChartTask = new DelayedChartTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_order_activity);

        Bundle data = getIntent().getExtras();
        // The extras must be present, because getExtras() returns null when there are none and
        // this line would then throw.
        seriesColor = data.getInt("color");

        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);

        bindTitles(data);

        // Removing the task first means at most one copy of it is pending on the handler.
        handler.removeCallbacks(startChartTask);
        handler.postDelayed(startChartTask, 300);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(startChartTask);
        super.onDestroy();
    }

    /**
     * Must run before drawChart, because it sets chartFrame, the view drawChart adds the chart to.
     * Type 1 gives the order titles, type 2 the amount titles, and any other type leaves the
     * layout's own texts.
     */
    public void bindTitles(Bundle data) {
        TextView fourthTitleView = (TextView) findViewById(
                R.id.id_fourth_title);
        int type = data.getInt("type");

        if (type == 1) {
            TextView titleView = (TextView) findViewById(R.id.day_label);
            titleView.setText("每日订单");

            fourthTitleView.setText("成交订单");

            TextView sourceView = (TextView) findViewById(
                    R.id.order_source);
            sourceView.setText("成交来源");

            TextView countView = (TextView) findViewById(R.id.count_label);
            countView.setText("成交单数");
            sourceView = (TextView) findViewById(R.id.order_source);
            sourceView.setText("成交来源");
        } else {
            if (type == 2) {
                TextView titleView = (TextView) findViewById(R.id.day_label);
                titleView.setText("成交金额");

                fourthTitleView.setText("成交金额");

                TextView sourceView = (TextView) findViewById(
                        R.id.order_source);
                sourceView.setText("成交来源");

                TextView countView = (TextView) findViewById(R.id.count_label);
                countView.setText("成交金额");
            }
        }

        totalLabel = data.getString("total");

        chartFrame = (FrameLayout) findViewById(R.id.trend);
        chartContainer = (LinearLayout) findViewById(R.id.list);
    }

    public void drawChart(ArrayList dataList) {
        String[] titles = { "" };
        // The x values are the fixed positions 1 to 30, one for each slot, whatever the length of
        // the list.
        List xValues = new ArrayList();
        double[] x = new double[30];

        for (int i = 0; i < x.length; ++i) {
            x[i] = (i + 1);
        }

        xValues.add(x);

        List yValues = new ArrayList();
        double[] y = new double[30];
        double max = 0;

        // The list is read from its end, so its last record is plotted at x = 1 and earlier ones
        // further right; with 12 records, slots 13 to 30 stay 0. Only plotted values count toward
        // max.
        for (int i = 0; (i < y.length) && (i < dataList.size()); ++i) {
            y[i] = ((SaleRecord) dataList.get(dataList.size() - i - 1)).getValue();

            if (y[i] > max) {
                max = y[i];
            }
        }

        yValues.add(y);

        int[] colors = { seriesColor };
        PointStyle[] styles = { PointStyle.POINT };
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(1);
        ChartHelper.setRendererStyles(renderer, colors, styles);

        int length = renderer.getSeriesRendererCount();

        for (int i = 0; i < length; ++i) {
            XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            // Screens below densityThreshold get 1-pixel lines; all others get 2.
            if (SaleMainAcitivity.density < SaleMainAcitivity.densityThreshold) {
                r.setLineWidth(1.0f);
            } else {
                r.setLineWidth(2.0f);
            }
        }

        // The x axis runs from 0 to 31, leaving room around slots 1 to 30. The y axis runs from -1
        // to one above the rounded maximum, so a maximum of 37 gives a top of 41.
        ChartHelper.setChartSettings(renderer, "", "", "", 0.0,
                31.0, -1.0, SaleMainAcitivity.roundAxisMax(max) + 1, Color.LTGRAY,
                Color.LTGRAY);
        // Zero numeric x labels leaves only the text labels added below.
        renderer.setXLabels(0);
        // Labels at x = 1, 11 and 21 name the records plotted there; a label is skipped when the
        // list has no record for it. The first five characters of each date are dropped.
        int size = dataList.size();
        if (size > 0) renderer.addXTextLabel(1.0, ((SaleRecord) dataList.get(size - 1)).getDate().substring(5));
        if (size > 10) renderer.addXTextLabel(11.0, ((SaleRecord) dataList.get(size - 11)).getDate().substring(5));
        if (size > 20) renderer.addXTextLabel(21.0, ((SaleRecord) dataList.get(size - 21)).getDate().substring(5));
        renderer.setShowGrid(true);
        renderer.setZoomEnabled(false);
        renderer.setAntialiasing(false);
        renderer.setMarginsColor(Color.WHITE);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setShowLegend(false);
        renderer.setZoomButtonsVisible(false);
        renderer.setYLabels(8);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setPointSize(10.0f);
        renderer.setApplyBackgroundColor(true);
        renderer.setAntialiasing(true);

        int axisColor = Color.parseColor("#898989");
        renderer.setXLabelsColor(axisColor);
        renderer.setYLabelsColor(0, axisColor);

        if (SaleMainAcitivity.density < SaleMainAcitivity.densityThreshold) {
            renderer.setLabelsTextSize(10.0f);
        }

        GraphicalView chartView = ChartFactory.getLineChartView(this,
                ChartHelper.buildDataset(titles, xValues, yValues),
                renderer);
        chartFrame.addView(chartView);
    }
}
