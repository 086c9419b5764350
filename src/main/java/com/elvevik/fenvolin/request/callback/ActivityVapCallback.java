/*
 * Forwards network request results to the subclass only while the BaseActivity given to the
 * constructor is still reachable and not finishing. The activity is held through a weak reference,
 * so a pending request does not keep it alive. onResponse and onError both consult shouldPerform
 * before calling the abstract onActivityResponse or onActivityError; otherwise the result is
 * dropped. onLogin starts AccountManager's login with the same activity and always returns false.
 */
package com.elvevik.fenvolin.request.callback;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.request.VapRequest;

import java.lang.ref.WeakReference;

/**
 * 描述 ：依赖于{@link BaseActivity}，抽象回调
 */

public abstract class ActivityVapCallback<T> extends KDVapCallback<T> {

    private WeakReference<BaseActivity> mActivityWeakRef;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ActivityVapCallback(BaseActivity activity) {
        mActivityWeakRef = new WeakReference<>(activity);
    }

    /**
     * Returns false once the activity has been collected or has begun finishing, so late results
     * are discarded.
     */
    private boolean shouldPerform() {
        BaseActivity activity = mActivityWeakRef.get();
        if (activity == null) {
            return false;
        } else {
            return !activity.isFinishing();
        }
    }

    public BaseActivity getActivity() {
        BaseActivity activity = mActivityWeakRef.get();
        return activity == null ? null : activity;
    }

    @Override
    public void onResponse(T response) {
        if (shouldPerform()) {
            onActivityResponse(response);
        }
    }

    @Override
    public void onError(Status status) {
        if (shouldPerform()) {
            onActivityError(status);
        }
    }

    @Override
    public boolean onLogin(VapRequest vapRequest, Status status) {
        if (mActivityWeakRef.get() != null) {
            AccountManager.getInstance().login(mActivityWeakRef.get());
        }
        return false;
    }

    protected abstract void onActivityError(Status status);

    protected abstract void onActivityResponse(T response);
}
