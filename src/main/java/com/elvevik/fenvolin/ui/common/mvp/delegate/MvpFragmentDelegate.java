/*
 * One method per fragment callback. The host fragment calls each from its matching callback, so
 * its presenter follows both the fragment's view and the fragment itself.
 */
package com.elvevik.fenvolin.ui.common.mvp.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

/**
 * Fragment lifecycle callbacks an MvpFragment forwards to its presenter.
 */
public interface MvpFragmentDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    void onCreate(Bundle saved);

    void onDestroy();

    void onViewCreated(View view, Bundle savedInstanceState);

    void onDestroyView();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onActivityCreated(Bundle savedInstanceState);

    void onAttach(Activity activity);

    void onDetach();

    void onSaveInstanceState(Bundle outState);
}
