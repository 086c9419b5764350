package com.elvevik.fenvolin.ui.common.mvp;

import android.support.annotation.UiThread;

/**
 * A presenter bound to one view; the mvp delegates forward the host's lifecycle to it.
 */
public interface MvpPresenter<V extends MvpView> {

    @UiThread
    void attachView(V view);

    @UiThread
    void detachView(boolean retainInstance);

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();
}
