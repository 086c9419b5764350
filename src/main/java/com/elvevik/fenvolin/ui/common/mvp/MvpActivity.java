package com.elvevik.fenvolin.ui.common.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.mvp.delegate.MvpActivityDelegate;
import com.elvevik.fenvolin.ui.common.mvp.delegate.MvpActivityDelegateImpl;
import com.elvevik.fenvolin.ui.common.mvp.delegate.MvpActivityHost;

/**
 * Forwards each lifecycle callback to an MvpActivityDelegate, always after the superclass call,
 * and acts as its own MvpView.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends
        IDLBaseActivity
        implements MvpActivityHost<V, P>, MvpView {
    protected MvpActivityDelegate<V, P> delegate;

    /**
     * Holds whatever setPresenter last stored. It is null before the first call.
     */
    protected P presenter;

    /**
     * Has effect only during a configuration change; see isRetainInstance.
     */
    protected boolean retainInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getMvpDelegate().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getMvpDelegate().onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @NonNull
    protected MvpActivityDelegate<V, P> getMvpDelegate() {
        // Created lazily on first use, so a subclass can assign delegate before onCreate to supply
        // its own.
        if (delegate == null) {
            delegate = new MvpActivityDelegateImpl<V, P>(this);
        }
        return delegate;
    }

    /**
     * The presenter the delegate attaches on onCreate; by default the one getMvpPresenter gives.
     */
    @Override
    @NonNull
    public P createPresenter() {
        return getMvpPresenter();
    }

    public P getMvpPresenter() {
        return presenter;
    }

    @Override
    @NonNull
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    /**
     * In the Activity it should return this
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // return this as V. once the activity is properly implement the view
        // interface
        // we never get a CCE here
        return (V) this;
    }

    /**
     * @return true if the Presenter should survive a screen orientation change.
     */
    @Override
    public boolean isRetainInstance() {
        // See if we are only retaining the instance through orientation
        // changes.
        // we do not retain the presenter through "killed" processes. In that
        // case we have to recreate the presenter.
        return retainInstance && isChangingConfigurations();
    }

    /**
     * Override to provide Objects that are needed to recreate the presenter after a configuration change.
     *
     * @see #isChangingConfigurations()
     */
    @Override
    public Object getRetainedObject() {
        // With the default null, a presenter rebuilt after a configuration change gets no extra
        // objects.
        return null;
    }

    /**
     * Returns the state object provided by the delegate.
     */
    @Override
    public final Object getRetainedState() {
        // final so the retained state always comes from the delegate.
        return getMvpDelegate().getRetainedState();
    }
}
