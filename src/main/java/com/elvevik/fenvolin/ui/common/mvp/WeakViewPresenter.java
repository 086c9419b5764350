/*
 * Holds the attached view only weakly. getView returns null once the view is detached or garbage
 * collected, and the lifecycle hooks do nothing until a subclass overrides them.
 */
package com.elvevik.fenvolin.ui.common.mvp;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

/**
 * Base Presenter implementation that keeps the View in a weak reference. This way we avoid memory leaks
 */
public class WeakViewPresenter<V extends MvpView> implements MvpPresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    @UiThread
    public void attachView(V view) {
        // Replaces any earlier reference without clearing it.
        viewRef = new WeakReference<>(view);
    }

    @Nullable
    @UiThread
    public V getView() {
        // Can be null even without detachView, if the view was collected, so callers must check.
        return viewRef == null ? null : viewRef.get();
    }

    @UiThread
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    @UiThread
    public void detachView(boolean retainInstance) {
        // retainInstance does not matter here; the reference is dropped either way.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }
}
