package com.elvevik.fenvolin.request.callback;

import android.app.Activity;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.fragment.BaseFragment;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.request.VapRequest;

import java.lang.ref.WeakReference;

/**
 * 描述 ：依赖于{@link BaseFragment}，抽象回调
 */

public abstract class FragmentVapCallback<T> extends KDVapCallback<T> {

    /**
     * Held weakly so a pending request does not keep the Fragment alive.
     */
    private WeakReference<BaseFragment> mFragmentWeakRef;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public FragmentVapCallback(BaseFragment fragment) {
        mFragmentWeakRef = new WeakReference<>(fragment);
    }

    /**
     * Delivers only if the Fragment is still referenced, getActivity() gives a non-null Activity
     * that is not finishing, and q() is false.
     */
    private boolean shouldPerform() {
        BaseFragment fragment = mFragmentWeakRef.get();
        if (fragment == null) {
            return false;
        }
        Activity activity = fragment.getActivity();
        boolean shouldPerform = true;
        if (activity != null && activity.isFinishing()) {
            shouldPerform = false;
        }
        // A null Activity blocks delivery, even though the check above lets it through.
        return shouldPerform && !fragment.q() && activity != null;
    }

    public BaseFragment getFragment() {
        BaseFragment fragment = mFragmentWeakRef.get();
        return fragment == null ? null : fragment;
    }

    @Override
    public void onResponse(T response) {
        if (shouldPerform()) {
            onFragmentResponse(response);
        }
    }

    @Override
    public void onError(Status status) {
        if (shouldPerform()) {
            onFragmentError(status);
        }
    }

    @Override
    public boolean onLogin(VapRequest vapRequest, Status status) {
        // Login is started with the Activity from getActivity(), and only when both the Fragment
        // and that Activity are present.
        if (mFragmentWeakRef.get() != null && mFragmentWeakRef.get().getActivity() != null) {
            AccountManager.getInstance().login(mFragmentWeakRef.get().getActivity());
        }
        // Always returns false.
        return false;
    }

    protected abstract void onFragmentError(Status status);

    protected abstract void onFragmentResponse(T response);
}
