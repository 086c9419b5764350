package com.elvevik.fenvolin.view;

/** Reports the visible rows of a ReportProductListView once its scrolling has settled. */
class ReportRunnable implements Runnable {

    private final ReportProductListView listView;

    ReportRunnable(ReportProductListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.reportVisibleItems();
    }
}
