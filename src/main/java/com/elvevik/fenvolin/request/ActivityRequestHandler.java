/*
 * Delivers request results to a BaseActivity held through a WeakReference, so a pending request
 * does not keep the activity from being collected, and drops them once the activity is gone or
 * finishing. It also supplies the activity's path and request ID, which AbsBusinessRequest reads
 * when it is built with a Message that targets this handler.
 */
package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.net.error.ErrorInfo;

import java.lang.ref.WeakReference;

public final class ActivityRequestHandler extends RequestHandler {
    private WeakReference<BaseActivity> mActivityWeakRef;
    private boolean mCheckDetachedStatus;

    public ActivityRequestHandler(BaseActivity context) {
        mActivityWeakRef = new WeakReference<BaseActivity>(context);
    }

    /**
     * Returns false when the activity has been collected or is finishing, and true otherwise.
     */
    private boolean shouldPerform() {
        BaseActivity activity = mActivityWeakRef.get();
        if(activity == null || activity.isFinishing() ) {
            return false;
        }

        return true;
    }

    @Override
    protected final void onSuccess(int tag, Object result) {
        if(shouldPerform()) {
            // Read again because the weak referent can be cleared between the check and the call.
            BaseActivity activity = mActivityWeakRef.get();
            if(activity != null) {
                activity.onRequestSuccess(tag, result);
            }
        }
    }

    @Override
    protected final void onFail(int tag, ErrorInfo e) {
        if(shouldPerform()) {
            BaseActivity activity = mActivityWeakRef.get();
            if(activity != null) {
                activity.onRequestFailed(tag, e);
            }
        }
    }

    @Override
    protected final StartArea getStartArea() {
        BaseActivity context = mActivityWeakRef.get();
        if(context != null) {
            // The start area is built from the value of the activity's getPath2().
            return StartArea.create(context.getPath2().getValue());
        }
        return null;
    }

    @Override
    protected final String getReqID() {
        BaseActivity context = mActivityWeakRef.get();
        if(context != null) {
            return context.getReqId();
        }
        return null;
    }

}
