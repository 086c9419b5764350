package com.elvevik.fenvolin.view;

/** Told when the user taps the error state of a {@link LoadingInfoView} to load again. */
public interface LoadingListener {
    void onRetry();
}
