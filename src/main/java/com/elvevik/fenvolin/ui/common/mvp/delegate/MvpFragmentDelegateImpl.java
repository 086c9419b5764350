/*
 * Attach and detach follow the fragment's view, while the presenter's onDestroy follows the
 * fragment. A fragment whose view is rebuilt therefore keeps the presenter the host holds and
 * reattaches it. The other forwarded callbacks run only while a presenter exists. onCreate,
 * activity, attach, detach and save callbacks do nothing.
 */
package com.elvevik.fenvolin.ui.common.mvp.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * Creates the presenter when the fragment's view exists, attaches the view and forwards the
 * lifecycle; the view is detached again with the fragment's view.
 */
public class MvpFragmentDelegateImpl<V extends MvpView, P extends MvpPresenter<V>> implements MvpFragmentDelegate<V, P> {

    protected MvpFragmentHost<V, P> host;

    public MvpFragmentDelegateImpl(MvpFragmentHost<V, P> host) {
        if (host == null) {
            throw new NullPointerException("MvpFragmentHost is null!");
        }
        this.host = host;
    }

    @Override
    public void onCreate(Bundle saved) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After a view is rebuilt, the host's existing presenter is found here. It is attached
        // again and its onCreate runs again, once per view rather than once per fragment.
        P presenter = host.getPresenter();
        if (presenter == null) {
            presenter = host.createPresenter();
        }
        if (presenter == null) {
            // A null from createPresenter stops here, before attachView.
            throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
        }
        host.setPresenter(presenter);
        presenter.attachView(host.getMvpView());
        presenter.onCreate();
    }

    @Override
    public void onDestroyView() {
        P presenter = host.getPresenter();
        if (presenter != null) {
            // The presenter stays set on the host after detaching, ready for the next
            // onViewCreated.
            presenter.detachView(host.isRetainInstance());
        }
    }

    @Override
    public void onDestroy() {
        // Only the presenter's onDestroy runs here; detaching was done in onDestroyView.
        if (host.getPresenter() != null) {
            host.getPresenter().onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (host.getPresenter() != null) {
            host.getPresenter().onPause();
        }
    }

    @Override
    public void onResume() {
        if (host.getPresenter() != null) {
            host.getPresenter().onResume();
        }
    }

    @Override
    public void onStart() {
        if (host.getPresenter() != null) {
            host.getPresenter().onStart();
        }
    }

    @Override
    public void onStop() {
        if (host.getPresenter() != null) {
            host.getPresenter().onStop();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
