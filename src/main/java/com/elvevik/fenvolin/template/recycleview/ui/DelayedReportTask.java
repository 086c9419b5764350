/*
 * Reads the positions when the task runs, not when it is posted, so a delayed run reports the rows
 * on screen at that moment.
 */
package com.elvevik.fenvolin.template.recycleview.ui;

/** Reports the rows that are on screen now. */
class DelayedReportTask implements Runnable {

    private final ReportTemplateFragment<?> fragment;

    DelayedReportTask(ReportTemplateFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reportPosition(fragment.getFirstVisiblePosition(), fragment.getLastVisiblePosition());
    }
}
