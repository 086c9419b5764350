/*
 * Base for template list fragments that pass item exposure events on to subclasses and let them
 * send exposure reports. It registers a receiver for the break and fore background actions in
 * onCreate, and it creates one DelayConfig per instance on the first attach. It hooks itself up as
 * the exposure listener on the template's view when that view is a StaggeredGridView or a
 * ReportProductListView. Both listener callbacks lead into onItemsExposed, which does nothing
 * here. onDestroy flushes and drops the DelayConfig and unregisters the receiver.
 */
package com.elvevik.fenvolin.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.stats.DelayConfig;
import com.elvevik.fenvolin.report.ExposureReport;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.view.ExposureListener;
import com.elvevik.fenvolin.view.ReportProductListView;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.widget.GridExposureListener;
import com.fenvolin.widget.StaggeredGridView;

import java.util.List;

public abstract class ProductReportTemplateFragment<T extends TemplateItem, S> extends
        TemplateFragmentImpl<T, S> implements ExposureListener, GridExposureListener {
    /**
     * Created in onAttach and set to null in onDestroy. reportWith needs it to be non-null in
     * between.
     */
    private DelayConfig reportDialog;
    private BroadcastReceiver breakReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        breakReceiver = new BreakBackgroundReceiver(this);
        IntentFilter breakfilter = new IntentFilter();
        breakfilter.addAction("com.elvevik.fenvolin.action.break_background");
        breakfilter.addAction("com.elvevik.fenvolin.action.fore_background");
        breakfilter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastUtil.registerReceiver(getSafeActivity(), breakReceiver, breakfilter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The guard keeps a single instance across repeated attaches.
        if (reportDialog == null) {
            reportDialog = new DelayConfig(activity);
        }
    }

    @Override
    protected void onTemplateReady(TemplateView templateView) {
        try {
            View v = templateView.getView();
            // The view type decides which listener API applies; any other view type gets no
            // exposure hook.
            if (v instanceof StaggeredGridView) {
                StaggeredGridView gridView = (StaggeredGridView) v;
                gridView.setExposureListener(this);
            } else if (v instanceof ReportProductListView) {
                ReportProductListView listView = (ReportProductListView) v;
                listView.setReportListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLazyLoad() {
        try {
            // Sets the listener again before super.onLazyLoad() runs; a null template view is
            // skipped.
            TemplateView templateView = getTemplateView();
            if (templateView != null) {
                View v = templateView.getView();
                if (v instanceof StaggeredGridView) {
                    StaggeredGridView gridView = (StaggeredGridView) v;
                    gridView.setExposureListener(this);
                } else if (v instanceof ReportProductListView) {
                    ReportProductListView listView = (ReportProductListView) v;
                    listView.setReportListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLazyLoad();
    }

    @Override
    public void onDestroy() {
        // Each teardown step has its own try, so a failed flush does not skip unregistering the
        // receiver. super.onDestroy runs last.
        try {
            if (reportDialog != null) {
                reportDialog.flush();
                reportDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (breakReceiver != null) {
                BroadcastUtil.unregisterReceiver(getSafeActivity(), breakReceiver);
                breakReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onGridItemsExposed(StaggeredGridView view, List<Integer> exposedIndexes) {
        onItemsExposed(exposedIndexes);
    }

    @Override
    public void onExposure(ReportProductListView view,
                  List<Integer> exposedIndexes) {
        onItemsExposed(exposedIndexes);
    }

    /**
     * Hook for subclasses. It receives the exposed item positions from either view type.
     */
    protected void onItemsExposed(List<Integer> exposedIndexes) {
    }

    public void reportWith(ExposureReport report) {

        // Throws NullPointerException if called before onAttach or after onDestroy, because
        // reportDialog is null then.
        reportDialog.report(report);

    }

    /**
     * Flushes pending reports but keeps the DelayConfig for later use, unlike onDestroy.
     */
    final void hideReportDialog() {
        try {
            if (reportDialog != null) {
                reportDialog.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
