package com.qualator.share.sharer;

/**
 * Told when the share screen has finished (shared, cancelled or failed).
 */
public interface FinishListener {
    void onFinish();
}
