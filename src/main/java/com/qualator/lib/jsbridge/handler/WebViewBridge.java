package com.qualator.lib.jsbridge.handler;

/** The web view a bridge reply ("javascript:KDJSBridge2.onComplete(...)") is loaded into. */
public interface WebViewBridge {
    void loadUrl(String url);
}
