/*
 * Reuses the host's presenter when it has one and creates it otherwise. The presenter is attached
 * in onCreate, detached and destroyed in onDestroy, and the callbacks in between are forwarded
 * only while the host has one. onSaveInstanceState keeps the host's retained object for
 * getRetainedState. Intent, post-create, post-resume and content-change callbacks do nothing.
 */
package com.elvevik.fenvolin.ui.common.mvp.delegate;

import android.content.Intent;
import android.os.Bundle;

import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * Creates the presenter on onCreate, attaches the host's view and forwards the lifecycle to it.
 */
public class MvpActivityDelegateImpl<V extends MvpView, P extends MvpPresenter<V>> implements MvpActivityDelegate<V, P> {

    protected MvpActivityHost<V, P> host;

    /**
     * Stays null until onSaveInstanceState runs.
     */
    private Object retainedState;

    public MvpActivityDelegateImpl(MvpActivityHost<V, P> host) {
        // The host is required because every callback reads from it.
        if (host == null) {
            throw new NullPointerException("MvpActivityHost is null!");
        }
        this.host = host;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A presenter the host already holds is kept. createPresenter is called only when there is
        // none.
        P presenter = host.getPresenter();
        if (presenter == null) {
            presenter = host.createPresenter();
        }
        // A null from createPresenter stops onCreate here, before anything is attached.
        if (presenter == null) {
            throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
        }
        // The presenter is stored before attachView so that later callbacks find it through
        // getPresenter.
        host.setPresenter(presenter);
        presenter.attachView(host.getMvpView());
        presenter.onCreate();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        P presenter = host.getPresenter();
        if (presenter != null) {
            // The view is detached first, passing the host's retain flag, and only then is the
            // presenter destroyed.
            presenter.detachView(host.isRetainInstance());
            presenter.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the host's current retained object is kept in this field. Nothing is written into
        // outState.
        retainedState = host.getRetainedObject();
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onPause() {
        // Before onCreate has set a presenter, these forwarding callbacks are skipped.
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
    public void onRestart() {
        if (host.getPresenter() != null) {
            host.getPresenter().onRestart();
        }
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public Object getRetainedState() {
        return retainedState;
    }
}
