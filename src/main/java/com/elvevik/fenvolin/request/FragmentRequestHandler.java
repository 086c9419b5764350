/*
 * Delivers request results to a BaseFragment held weakly. It drops them when the fragment is gone,
 * when its activity is finishing, or, with detach checking on, when the fragment is detached or
 * has no activity. It also supplies the fragment's path and a request ID for AbsBusinessRequest to
 * send.
 */
package com.elvevik.fenvolin.request;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.BaseFragment;
import com.fenvolin.net.error.ErrorInfo;

import java.lang.ref.WeakReference;

public class FragmentRequestHandler extends RequestHandler {
    private WeakReference<BaseFragment> mFragmentWeakRef;
    private boolean mCheckDetachedStatus;

    public FragmentRequestHandler(BaseFragment fragment) {
        // Detach checking is on by default.
        this(fragment, true);
    }

    public FragmentRequestHandler(BaseFragment fragment, boolean checkDetachedStatus) {
        mFragmentWeakRef = new WeakReference<BaseFragment>(fragment);
        mCheckDetachedStatus = checkDetachedStatus;
    }

    /**
     * Cases: a collected fragment gives false; a present, finishing activity gives false; with
     * checking on, a detached fragment or a null activity gives false; anything else gives true.
     * With checking off, a fragment whose activity is null still receives the result.
     */
    private boolean shouldPerform() {
        boolean shouldPerform = true;
        Fragment fragment = mFragmentWeakRef.get();
        if (fragment == null) {
            shouldPerform = false;
        } else {
            Activity activity = fragment.getActivity();
            if(activity != null && activity.isFinishing()) {
                shouldPerform = false;
            } else if(mCheckDetachedStatus && (fragment.isDetached() || activity == null)) {
                shouldPerform = false;
            }
        }

        return shouldPerform;
    }

    @Override
    protected final void onSuccess(int tag, Object result) {
        if (shouldPerform()) {
            // Read again because the weak referent may be cleared after shouldPerform returns.
            BaseFragment fragment = mFragmentWeakRef.get();
            if (fragment != null) {
                fragment.onResponse(tag, result);
            }
        }
    }

    @Override
    protected final void onFail(int tag, ErrorInfo e) {
        if (shouldPerform()) {
            BaseFragment fragment = mFragmentWeakRef.get();
            if (fragment != null) {
                fragment.onFailure(tag, e);
            }
        }
    }

    @Override
    protected StartArea getStartArea() {
        BaseFragment fragment = mFragmentWeakRef.get();
        if (fragment != null) {
            return StartArea.create(fragment.getPath().getValue());
        }
        return null;
    }

    @Override
    protected String getReqID() {
        BaseFragment fragment = mFragmentWeakRef.get();
        if (fragment != null) {
            // BaseFragment.getTitle() answers the activity's reqID.
            return fragment.getTitle();
        }
        return null;
    }
}
