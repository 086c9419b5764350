/*
 * Holds a RequestTask through a weak reference, so the controller never keeps it alive, and
 * reports whether the task is gone, done or canceled.
 */
package com.fenvolin.net;

import com.android.internal.util.Predicate;

import java.lang.ref.WeakReference;

/**
 * 网络请求控制器，通过该控制器可以控制网络请求的行为
 *
 */
public class RequestController {

    public WeakReference<RequestTask> executorRef;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public RequestController(RequestTask executor) {
        executorRef = new WeakReference<RequestTask>(executor);
    }

    /**
     * 判断网络请求是否已经取消
     *
     * @return boolean 是否已经取消
     */
    public boolean isExecutorReleased() {
        RequestTask executor = executorRef.get();
        // A task that has been garbage-collected counts as released, just like a finished one.
        return ((executor == null) ? true : (executor
                .isDoneOrCanceled()));
    }
}
