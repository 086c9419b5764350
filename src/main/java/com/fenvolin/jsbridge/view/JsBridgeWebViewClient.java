/*
 * Takes over navigation and resource loading for a WebView. URLs the navigator can open are
 * handled natively. Page start and page finish or failure are timed and reported as analytics
 * events. SSL errors cancel the load. On API 21 and above, subresource requests are offered to
 * cached-resource matchers before the network. pageStartTime, set in onPageStarted, gives the
 * duration of the next finish or error event. loadedFromCache, set when a matcher serves a
 * request, is reported with each finish event.
 */
package com.fenvolin.jsbridge.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;
import com.fenvolin.nav.Nav;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.qualator.phoenix.WebAppCache;
import com.qualator.phoenix.d.UrlCache;
import com.qualator.phoenix.resource.ResourceMatcher;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeWebViewClient extends WebViewClient {
    /**
     * Read by onPageFinished and onReceivedError to report elapsed milliseconds. For example, a
     * start at 1000 and a finish at 1450 reports "450".
     */
    private long pageStartTime;
    /**
     * Nothing sets this back to false, so after one matcher-served request every later finish
     * event on this client reports fromLocal as true.
     */
    private boolean loadedFromCache = false;
    private WebAppCache phoenixManager = null;
    private ResourceMatcher interceptorRegistry = null;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The client's own matcher is created once from the application-wide cache and is tried before
     * the cache's registered matchers.
     */
    public JsBridgeWebViewClient() {
        phoenixManager = WebAppCache.getInstance(AppUtils.getApplication());
        interceptorRegistry = phoenixManager.newMatcher();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean hasIntercepted = Nav.from(view.getContext()).open(url);
        // If the navigator opened the URL, the WebView is told not to load it. Otherwise the
        // default decision applies.
        return hasIntercepted ? true : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // UT统计
        PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
        builder.setEventId(3104);
        builder.setArg1("loadSuccess");
        builder.setArg2(url);
        // The duration is measured from the last onPageStarted. If no start was seen,
        // pageStartTime is 0 and the value is the full epoch time.
        builder.setArg3((System.currentTimeMillis() - pageStartTime) + "");

        UrlCache cache = UrlCache.getInstance();
        HashMap<String, String> map = new HashMap<String,String>();

        if (cache.isCached(url)) {
            map.put("webCached", "false");
        } else {
            cache.markCached(url);
            map.put("webCached", "true");
        }
        map.put("fromLocal", String.valueOf(loadedFromCache));
        builder.setArgs(map);
        WDUT.commitEvent(builder);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // UT统计
        PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
        builder.setEventId(3104);
        builder.setArg1("loadFailed");
        builder.setArg2(failingUrl);
        builder.setArg3((System.currentTimeMillis() - pageStartTime) + "");
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("error", description);
        builder.setArgs(map);
        WDUT.commitEvent(builder);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load instead of proceeding.
        handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Map<String, String> headerMap = request.getRequestHeaders();
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        headerMap.put("referer", buildReferrer(view.getContext()));

        WebResourceResponse ret = null;
        // The platform calls this request-object overload only on API 21 and later, and this check
        // keeps matcher lookup off older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ret = interceptResource(view, request.getUrl().toString(), request);
            if(ret != null) {
                loadedFromCache = true;
                return ret;
            }
        }
        // With no matcher hit, the default behavior loads the resource normally.
        ret = super.shouldInterceptRequest(view, request);

        return ret;
    }

    private String buildReferrer(Context context) {
        String referrer = "";
        if(context instanceof Activity) {
            String currentReferrer = ((Activity)context).getIntent().getStringExtra("referrer");
            referrer = TextUtils.isEmpty(currentReferrer) ? "" : currentReferrer;
        }

        // The "referrer" extra of the launching intent is appended to a fixed site prefix. With no
        // activity context or no extra, only the prefix is returned.
        return "https://android.mall.example" + referrer;
    }

    /**
     * The string-URL overload does no matching, so requests arriving here are never served from
     * the cache.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse interceptResource(WebView view, String url, WebResourceRequest request ) {
        WebResourceResponse ret = null;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ret = interceptorRegistry.interceptRequest(view, url, request);
        } else {
            ret = interceptorRegistry.interceptRequest(view, url, null);
        }

        // The client's own matcher wins. Otherwise the registered matchers are tried in order, and
        // the first non-null response stops the search.
        if(ret == null) {
            SparseArray<ResourceMatcher> matchers = phoenixManager.getMatchers();
            int len = matchers.size();
            for(int i = 0; i < len; i++) {
                ResourceMatcher matcher = matchers.get(i);
                ret = matcher.interceptRequest(view, url, request);
                if(ret != null) break;
            }
        }

        // Only responses produced by a matcher get the extra headers.
        if(ret != null) addCorsHeaders(ret);

        return ret;
    }

    private void addCorsHeaders(WebResourceResponse response) {
        // On older releases the response is returned unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Map<String, String> headers = response.getResponseHeaders();
            if(headers == null){
                headers = new HashMap<String, String>();
            }
            // The wildcard values let a page from any origin read the served resource and its
            // timing data.
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Timing-Allow-Origin", "*");
            response.setResponseHeaders(headers);
        }
    }
}
