package com.elvevik.fenvolin.webview;

import android.webkit.WebView;

import java.util.Map;

/**
 * Handles one action a page of the older version's web view asks for (login …).
 */
public interface ActionListener {

    /** @return a value for the page, or null */
    String handleAction(WebView view, int requestCode, Map<String, String> params);

    void release(WebView view, int requestCode);
}
