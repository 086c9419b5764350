/*
 * Base for product template list fragments that record which grid items were shown. It registers a
 * receiver for the break and fore background actions in onCreate, creates one DelayConfig on the
 * first attach, and in onTemplateReady attaches itself to a StaggeredGridView as both exposure and
 * scroll listener. Exposed positions arrive through onGridItemsExposed, are mapped to adapter
 * items and recorded on the DelayConfig. dismissDialog and onDestroy flush it. A position field is
 * kept for callers.
 */
package com.elvevik.fenvolin.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.stats.DelayConfig;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.widget.GridExposureListener;
import com.fenvolin.widget.OnScrollListener;
import com.fenvolin.widget.StaggeredGridAdapterView;
import com.fenvolin.widget.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are T (ProductInfo for the raw subclasses). Only a StaggeredGridView template
 * reports exposure, recorded under this fragment's title.
 */
public abstract class ProductTemplateFragment<T extends TemplateItem, S> extends
        TemplateFragmentImpl<T, S> implements OnScrollListener, GridExposureListener {
    /**
     * Lives from the first onAttach until onDestroy. While it is null, reportExposure records
     * nothing.
     */
    private DelayConfig exposureDialog;
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ForeBackgroundReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elvevik.fenvolin.action.break_background");
        intentFilter.addAction("com.elvevik.fenvolin.action.fore_background");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Unregistered in onDestroy through the same helper and activity.
        BroadcastUtil.registerReceiver(getSafeActivity(), receiver, intentFilter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (exposureDialog == null) {
            exposureDialog = new DelayConfig(activity);
        }
    }

    @Override
    protected void onTemplateReady(TemplateView templateView) {
        try {
            View v = templateView.getView();
            if (v instanceof StaggeredGridView) {
                StaggeredGridView gridView = (StaggeredGridView) v;
                gridView.setExposureListener((GridExposureListener) this);
                // The scroll listener is set only here; onLazyLoad sets just the exposure listener
                // again.
                gridView.setOnScrollListener((OnScrollListener) this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLazyLoad() {
        try {
            TemplateView templateView = getTemplateView();
            if (templateView != null) {
                View v = templateView.getView();
                if (v instanceof StaggeredGridView) {
                    StaggeredGridView gridView = (StaggeredGridView) v;
                    gridView.setExposureListener((GridExposureListener) this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onLazyLoad();
    }

    @Override
    public void onDestroy() {
        // Flush and unregister sit in separate try blocks so that one failing does not skip the
        // other, and super.onDestroy runs after both.
        try {
            if (exposureDialog != null) {
                exposureDialog.flush();
                exposureDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (receiver != null) {
                BroadcastUtil.unregisterReceiver(getSafeActivity(), receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Set after the first reportExposure call, even when nothing was recorded. onScrollStopped
     * reads it.
     */
    private boolean exposureDone = false;

    @Override
    public void onGridItemsExposed(StaggeredGridView listView, List<Integer> exposedIndexes) {
        reportExposure(exposedIndexes);
    }

    /**
     * Returns the grid's visible positions. It returns null when there is no template view, when
     * the view is not a StaggeredGridView, or when the lookup throws.
     */
    private List<Integer> getExposedIndexes() {
        try {
            TemplateView templateView = getTemplateView();
            if (templateView != null) {
                View v = templateView.getView();
                if (v instanceof StaggeredGridView) {
                    StaggeredGridView listView = (StaggeredGridView) v;
                    StaggeredGridAdapterView stagView = (StaggeredGridAdapterView) listView
                            .getAdapterView();
                    return stagView.getVisiblePositions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onScrollStopped(StaggeredGridView listView) {
        if (!exposureDone) {
            List<Integer> list = getExposedIndexes();
            if (list != null && list.size() > 0) {
            }
        }
    }

    private void reportExposure(List<Integer> exposedIndexes) {
        try {
            ItemList<T> adapter = getAdapter();
            if (adapter != null && exposedIndexes != null && exposedIndexes.size() > 0) {
                List<ProductInfo> ps = new ArrayList<ProductInfo>(exposedIndexes.size());
                // Positions at or beyond the adapter count are dropped. With count 10 and exposed
                // [3, 7, 12], only items 3 and 7 are recorded.
                int count = adapter.getCount();
                for (Integer i : exposedIndexes) {
                    if (count > i) {
                        // Items are cast to ProductInfo. An item of another type throws
                        // ClassCastException, which the catch below absorbs, so nothing from that
                        // batch is recorded.
                        ps.add((ProductInfo) adapter.getItem(i));
                    }
                }
                if (exposureDialog != null) {
                    // Recorded under this fragment's title as the request id.
                    exposureDialog.recordItems(ps, getTitle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so it is set even when the adapter is missing, the list is empty or
        // an item failed.
        exposureDone = true;
    }

    /**
     * Flushes pending records but keeps the DelayConfig usable, unlike onDestroy, which also drops
     * it.
     */
    final void dismissDialog() {
        try {
            if (exposureDialog != null) {
                exposureDialog.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
