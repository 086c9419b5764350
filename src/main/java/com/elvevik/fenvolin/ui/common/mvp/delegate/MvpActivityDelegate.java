/*
 * One method per activity callback. The host activity calls each from its matching callback so
 * that its presenter follows the activity's lifecycle. getRetainedState returns the delegate's
 * saved snapshot.
 */
package com.elvevik.fenvolin.ui.common.mvp.delegate;

import android.content.Intent;
import android.os.Bundle;

import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * Activity lifecycle callbacks an MvpActivity forwards to its presenter.
 */
public interface MvpActivityDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    void onCreate(Bundle bundle);

    void onNewIntent(Intent intent);

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onPostResume();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onRestart();

    void onContentChanged();

    void onPostCreate(Bundle savedInstanceState);

    Object getRetainedState();
}
