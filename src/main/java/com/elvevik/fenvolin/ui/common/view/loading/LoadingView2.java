package com.elvevik.fenvolin.ui.common.view.loading;

import android.view.View;

import com.jalnelix.vap.android.Status;

/**
 * A page-sized loading indicator with error, empty and end states; the retry listener is called
 * when the user taps the error state.
 */
public interface LoadingView2 {

    View getView();

    void setOnRetryListener(OnRetryListener listener);

    void showLoading();

    void hideLoading();

    void showEnd();

    void showError(CharSequence message);

    void showError(Status status);

    interface OnRetryListener {
        void onRetry();
    }
}
