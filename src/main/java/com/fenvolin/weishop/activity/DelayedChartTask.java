package com.fenvolin.weishop.activity;

import android.widget.TextView;

import com.fenvolin.weishop.model.SaleRecord;

import java.util.ArrayList;

/**
 * Draws the 30-day chart from the "orderRics" records the sales page handed over, and lists the
 * days with their values under it, ending with the total (totalLabel).
 */
class DelayedChartTask implements Runnable {

    private final SaleOrderActivity activity;

    DelayedChartTask(SaleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList list = (ArrayList) activity.getIntent().getSerializableExtra("orderRics");
        activity.dataList = list;
        if (list == null) {
            return;
        }
        activity.drawChart(list);
        double total = 0;
        for (Object o : list) {
            SaleRecord record = (SaleRecord) o;
            total += record.getValue();
            TextView row = new TextView(activity);
            row.setText(record.getDate() + "    " + record.getValue());
            activity.chartContainer.addView(row);
        }
        TextView totalRow = new TextView(activity);
        totalRow.setText(activity.totalLabel + "：" + total);
        activity.chartContainer.addView(totalRow);
    }
}
