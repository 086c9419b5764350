package com.elvevik.fenvolin.view;

/**
 * Told when the user asks a page to load again (pull to refresh, the retry button of LoadingView).
 */
public interface RefreshListener {

    void onRefresh();
}
