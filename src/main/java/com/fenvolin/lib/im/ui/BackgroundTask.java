package com.fenvolin.lib.im.ui;

/**
 * Runs a chat task off the main thread; a failure is logged, not thrown.
 */
class BackgroundTask implements Runnable {
    private final ChatFragment fragment;
    private final Runnable task;

    BackgroundTask(ChatFragment fragment, Runnable task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            fragment.logger.errorWithThrowable("chat task failed", e);
        }
    }
}
