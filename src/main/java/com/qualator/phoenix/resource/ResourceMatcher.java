/*
 * Contract for turning a WebView request into a local response, or null to decline.
 */
package com.qualator.phoenix.resource;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface ResourceMatcher {

    WebResourceResponse interceptRequest(WebView view, String url, WebResourceRequest request);

}
