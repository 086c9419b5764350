package com.fenvolin.lib.im;

/**
 * Told how the IM data is loading: the connection coming up or failing, and messages arriving
 * (load complete).
 */
public interface ImChangeListener {
    void showLoading();

    void showEmpty();

    void checkNetwork();

    void showNetworkError();

    void showProgress(int progress);

    void showLoadComplete();

    void showLoadFailed();
}
