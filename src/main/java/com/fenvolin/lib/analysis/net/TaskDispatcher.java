package com.fenvolin.lib.analysis.net;

import com.fenvolin.lib.analysis.net.request.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Hands request tasks to an executor. A task whose request (same cache key) is already in flight
 * does not run again: it becomes a dependent of the running one and gets its outcome.
 */
class TaskDispatcher {
    /** Shared by every dispatcher; guarded by synchronizing on the map. */
    private static final Map<String, RequestTask> inFlightTasks = new HashMap<String, RequestTask>();
    private final Executor executor;

    TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    static void removeTask(RequestTask task) {
        Request request = task.getRequest();
        if (request == null) {
            return;
        }
        synchronized (inFlightTasks) {
            if (inFlightTasks.get(request.getCacheKey()) == task) {
                inFlightTasks.remove(request.getCacheKey());
            }
        }
    }

    void addTask(RequestTask task) {
        Request request = task.getRequest();
        RequestTask leader;
        synchronized (inFlightTasks) {
            leader = inFlightTasks.get(request.getCacheKey());
            if (leader == null || leader.isCanceled() || leader.isDone()) {
                inFlightTasks.put(request.getCacheKey(), task);
                leader = null;
            }
        }
        if (leader == null) {
            executor.execute(task);
        } else {
            leader.addDependent(task);
        }
    }
}
