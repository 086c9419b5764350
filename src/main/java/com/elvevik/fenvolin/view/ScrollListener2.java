package com.elvevik.fenvolin.view;

import android.webkit.WebView;

/** Told each time a SupportScrollEventWebView scrolls. */
public interface ScrollListener2 {

    void onScrolled(WebView view);
}
