/*
 * Implemented by the activity. The delegate gets and stores the presenter through it, takes the
 * view to attach, reads the retain flag at detach and snapshots getRetainedObject on save.
 */
package com.elvevik.fenvolin.ui.common.mvp.delegate;

import android.support.annotation.NonNull;

import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * The activity side an MvpActivityDelegate works on.
 */
public interface MvpActivityHost<V extends MvpView, P extends MvpPresenter<V>> {

    @NonNull
    P createPresenter();

    P getPresenter();

    void setPresenter(@NonNull P presenter);

    @NonNull
    V getMvpView();

    boolean isRetainInstance();

    Object getRetainedObject();

    Object getRetainedState();
}
