package com.fenvolin.download;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads the downloads run on.
 */
class DownloadExecutors {

    /** Runs downloads one after another on one background thread. */
    static class TaskExecutor implements Executor {
        private final ExecutorService service = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable command) {
            service.execute(command);
        }
    }
}
