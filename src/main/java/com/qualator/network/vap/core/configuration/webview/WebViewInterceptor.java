/*
 * Hooks WebView resource loading into the VAP core by handing each intercepted request to
 * VapCore's shouldInterceptRequest.
 */
package com.qualator.network.vap.core.configuration.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;
import com.qualator.phoenix.resource.ResourceMatcher;

public class WebViewInterceptor implements ResourceMatcher {
    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The WebView argument is not used; whatever response VapCore returns, null included, goes
     * back to the matcher's caller.
     */
    @Override
    public WebResourceResponse interceptRequest(WebView view,String url,WebResourceRequest request) {
        return VapCore.getInstance().shouldInterceptRequest(url, request);
    }
}
