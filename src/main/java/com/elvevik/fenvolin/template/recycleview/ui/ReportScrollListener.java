package com.elvevik.fenvolin.template.recycleview.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Once the list comes to rest, the rows on screen are reported after a short delay; scrolling
 * again cancels a pending report.
 */
class ReportScrollListener extends RecyclerView.OnScrollListener {

    private static final long REPORT_DELAY = 1000;

    private final ReportTemplateFragment<?> fragment;

    ReportScrollListener(ReportTemplateFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        fragment.mHandler.removeCallbacks(fragment.mDelayedTask);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.mHandler.postDelayed(fragment.mDelayedTask, REPORT_DELAY);
        }
    }
}
