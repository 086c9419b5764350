package com.fenvolin.lib.loader.core;

/**
 * A running load; once cancelled its listener hears nothing more.
 */
public class LoadTask {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
