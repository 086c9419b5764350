/*
 * Delivers a network request's outcome to a subclass only while its activity still exists and is
 * not finishing. The activity is held through a weak reference, so a pending callback does not
 * keep it reachable.
 */
package com.elvevik.fenvolin.ui.common.callback;

import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

import java.lang.ref.WeakReference;

public abstract class ActivityRequestCallback<T> extends VapCallback<T> {
    private WeakReference<IDLBaseActivity> activityRef;

    public ActivityRequestCallback(IDLBaseActivity activity) {
        this.activityRef = new WeakReference<IDLBaseActivity>(activity);
    }

    /**
     * Returns false once the activity has been garbage collected or has begun finishing.
     */
    private boolean isActivityAlive() {
        IDLBaseActivity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onSuccess(T t) {
        if (isActivityAlive())
            onResult(t);
    }

    @Override
    public void onFailure(Status status) {
        if (isActivityAlive())
            onError(status);
    }

    protected abstract void onResult(T t);
    protected abstract void onError(Status status);
}
