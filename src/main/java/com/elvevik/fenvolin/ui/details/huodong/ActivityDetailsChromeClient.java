/*
 * Connects a WebView's fullscreen custom-view requests to the activity details presenter and to an
 * optional fullscreen listener. onShowCustomView stores the view and its callback, passes the view
 * to the presenter, then reports fullscreen on. onHideCustomView hides the stored view, tells the
 * presenter, clears it, calls the saved callback and reports fullscreen off. Only one custom view
 * is held at a time.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;
import android.webkit.WebChromeClient;

public class ActivityDetailsChromeClient extends WebChromeClient {
    private ActivityDetailsPresenter presenter;
    private View customView;
    private CustomViewCallback customViewCallback;
    private VisibilityListener fullscreenListener;

    public ActivityDetailsChromeClient(final ActivityDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request that arrives while a view is already showing is refused at once through
        // its own callback, and the first view stays in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        customViewCallback = callback;
        presenter.onCustomViewShown(view);
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            customView.setVisibility(View.GONE);
            presenter.onCustomViewHidden(customView);
            // Clearing the stored view lets onShowCustomView accept a new view. The old callback
            // reference stays until the next show replaces it.
            customView = null;
            customViewCallback.onCustomViewHidden();

            if (fullscreenListener != null) {
                fullscreenListener.onFullscreenChanged(false);
            }
        }
    }

    public void setFullscreenListener(VisibilityListener callback) {
        this.fullscreenListener = callback;
    }

    public interface VisibilityListener {
        void onFullscreenChanged(boolean fullscreen);
    }
}
