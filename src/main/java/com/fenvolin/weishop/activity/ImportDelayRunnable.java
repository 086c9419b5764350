package com.fenvolin.weishop.activity;

/** A moment after the user touched the import page, tells its script to start the import. */
class ImportDelayRunnable implements Runnable {

    private final TaobaoImportWebViewActivity activity;

    ImportDelayRunnable(TaobaoImportWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.sendCommandStart(activity.webView, "import");
        }
    }
}
