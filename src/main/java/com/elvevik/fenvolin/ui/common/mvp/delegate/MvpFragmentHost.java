/*
 * Implemented by the fragment. The delegate gets, creates and stores the presenter through it,
 * takes the view to attach and reads the retain flag when the view is destroyed.
 */
package com.elvevik.fenvolin.ui.common.mvp.delegate;

import android.support.annotation.NonNull;

import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * The fragment side an MvpFragmentDelegate works on.
 */
public interface MvpFragmentHost<V extends MvpView, P extends MvpPresenter<V>> {

    @NonNull
    P createPresenter();

    P getPresenter();

    void setPresenter(@NonNull P presenter);

    @NonNull
    V getMvpView();

    boolean isRetainInstance();
}
