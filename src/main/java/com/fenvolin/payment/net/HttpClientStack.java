/*
 * Sends one HTTP request through the Apache HttpClient API and keeps what it needs to abort it or
 * close its connections later. execute turns an HttpRequest into a GET or POST, copies its headers
 * and timeout onto it, builds a fresh DefaultHttpClient with a user agent and optional proxy, and
 * runs it. The request and client fields are overwritten on each execute, so cancel and release
 * act only on the most recent call. release shuts down that client's connection manager and clears
 * the field.
 */
package com.fenvolin.payment.net;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.request.HttpRequest;

import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * 使用{@link HttpClient}作为HTTP传输层实现，用于GINGERBREAD以下版本
 * 
 */
class HttpClientStack implements HttpStack {
    /**
     * Held so cancel() can abort the running request from another thread. cancel before execute
     * does nothing.
     */
    private HttpUriRequest request;
    /**
     * Client from the latest execute; release shuts it down and nulls it, so a second release does
     * nothing.
     */
    private HttpClient client;
    private Logger2 log = LoggerFactory.getLogger();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    /**
     * Builds the request, applies headers and timeouts, then blocks on the client until a response
     * or an exception arrives.
     */
    @Override
    public HttpResponse execute(HttpRequest request) throws Exception {
        HttpEntity httpEntity = request.getBody();
        this.request = createHttpRequest(request, httpEntity);
        
        // Headers go on after the request is built, and setHeader replaces same-named headers, so
        // a Content-Type entry in the map overrides the one a POST already received.
        addHeaders(this.request, request.getHeaders());

        HttpParams httpParams = this.request.getParams();
        // Connect and read timeouts share one value and are set on the request's own params rather
        // than on the client.
        HttpConnectionParams.setConnectionTimeout(httpParams,
                        request.getTimeoutMs());
        HttpConnectionParams.setSoTimeout(httpParams,
                        request.getTimeoutMs());
          
        // A new client is built for every execute call, so it picks up the current proxy
        // settings.
        client = createHttpClient();

        return client.execute(this.request);
    }
     
    @Override
    public void cancel() {
        if(request != null) {
            request.abort();
        }
    }
    
    @Override
    public void release() {
        if (client != null) {
            // Closes the connections of the latest client only; clients from earlier execute calls
            // are not reached here.
            client.getConnectionManager().shutdown();
            client = null;
        }
    }
    
    private static HttpUriRequest createHttpRequest(HttpRequest request, HttpEntity httpEntity) {
        HttpUriRequest httpRequest = null;
        // Method codes: 0 builds a GET and 1 a POST; any other value throws IllegalStateException
        // before any network work.
        switch (request.getMethod()) {
        case 0: // GET
            httpRequest = new HttpGet(request.getUrl());
            break;

        case 1: // POST
            HttpPost httpPost = new HttpPost(request.getUrl());
            httpRequest = httpPost;
            // A POST always gets the request's content type; its body is set only when the entity
            // is non-null, so a null entity sends no body.
            httpPost.addHeader(HTTP.CONTENT_TYPE, request.getContentType());
            setRequestBody(httpPost, httpEntity);
            break;

        default:
            throw new IllegalStateException("Unknown request method.");
        }
        return httpRequest;
    }
    
    private static void setRequestBody(HttpEntityEnclosingRequestBase httpRequest, HttpEntity entity) {
        if(entity == null) {
            return;
        }
        
        httpRequest.setEntity(entity);
    }
    
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        if (headers == null) {
            return;
        }

        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }
    
    private HttpClient createHttpClient() {
        // Fallback user agent, kept when there is no context or the package lookup throws;
        // otherwise it becomes "<packageName>/<versionName>".
        String httpUserAgent = "com.fenvolin.default/1";
        Context context = AppContext.getAppContext();
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                PackageInfo info = context.getPackageManager()
                                .getPackageInfo(packageName, 0);
                httpUserAgent = packageName + "/" + info.versionName;
            } catch (Exception e) {
                // A lookup failure is only logged; the client is still built with the fallback
                // user agent.
                log.errorWithThrowable("create user agent error",e);
            }
        }
        HttpClient httpClient = new DefaultHttpClient();
        HttpProtocolParams.setUserAgent(httpClient.getParams(), httpUserAgent);
        
        // Whether to use a proxy is decided anew on each call, from a context that may be null
        // here.
        if (ProxyUtils.shouldUseProxy(context)) {
            HttpHost proxy = new HttpHost(ProxyUtils.getProxyHost(context),
                            ProxyUtils.getProxyPort(context));
            httpClient.getParams().setParameter(
                            ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        
        return httpClient;
    }
}
