/*
 * Process-wide singleton that builds and holds the HTTP clients used for API calls and for WebView
 * resource loading. init must run first. It builds innerClient from the config (protocols,
 * timeouts, interceptors, optional HttpDns registration), copies settings into VapClient's static
 * fields, points the shared httpClientWrapper at innerClient, and builds providedClient with a
 * disk cache. create turns an API interface into a proxy bound to the config's common-params
 * context. shouldInterceptRequest serves WebView static resources through providedClient and
 * reports each fetch that got a response to VapClient's monitor through buildMonitorBean.
 */
package com.qualator.network.vap.core;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.ApiContext;
import com.jalnelix.vap.android.ApiProxyFactory;
import com.jalnelix.vap.android.InterceptorRegistry;
import com.jalnelix.vap.android.StringUtils;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.HttpClientWrapper;
import com.jalnelix.vap.android.interceptor.HeaderInterceptor;
import com.jalnelix.vap.android.interceptor.UrlInterceptor;
import com.jalnelix.vap.android.monitor.Monitor;
import com.jalnelix.vap.android.monitor.MonitorBean;
import com.qualator.network.debug.DevSupportManager;
import com.qualator.network.vap.R;
import com.qualator.network.vap.support.HttpDnsAbTest;
import com.qualator.network.vap.support.setup.InterceptorConfigurator;
import com.qualator.network.vap.core.configuration.VapConfig;
import com.qualator.network.vap.core.configuration.crypto.RequestDecryptor;
import com.qualator.network.vap.core.configuration.crypto.RequestEncryptor;
import com.qualator.network.vap.core.configuration.host.HostConfig;
import com.qualator.network.vap.core.configuration.dns.HttpDns;
import com.qualator.network.vap.core.configuration.webview.WebViewInterceptor;
import com.qualator.network.vap.interceptor.CommonParamsInterceptor;
import com.qualator.network.vap.interceptor.ConnectivityInterceptor;
import com.qualator.network.vap.interceptor.HttpsUpgradeInterceptor;
import com.qualator.network.vap.interceptor.LoggerInterceptor;
import com.qualator.network.vap.interceptor.RefererInterceptor;
import com.qualator.network.vap.network.NetworkChecker;
import com.qualator.network.vap.tuple.ThreeTuple;
import com.qualator.network.vap.util.VapUtils;
import com.qualator.phoenix.WebAppCache;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The entrance of VapCore
 * 1. init
 * 2. create
 */
public class VapCore {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile VapCore instance;

    /**
     * Starts as a default client so the wrapper and getInnerClient have something before init;
     * init and addInterceptor replace it with rebuilt copies.
     */
    private static OkHttpClient innerClient = new OkHttpClient();
    /**
     * One wrapper instance is handed to VapClient, and each rebuild of innerClient calls setClient
     * on it, so VapClient uses the newest client without being handed a new wrapper.
     */
    private static HttpClientWrapper httpClientWrapper = new HttpClientWrapper(innerClient);
    /**
     * Null until init builds it; shouldInterceptRequest calls it and getResponseDuration reads its
     * connect timeout.
     */
    private static OkHttpClient providedClient;

    private Context appContext;
    private VapConfig config;
    private NetworkChecker networkChecker;
    private ApiContext apiContext;

    /**
     * Chooses which scheme string init stores in VapClient.host.
     */
    private boolean https;
    private boolean initialized = false;
    private String appKey;
    /**
     * Copied from the config in init; while false, shouldIntercept rejects every URL.
     */
    private boolean webViewIntercept = false;

    /**
     * phoenixEnabled and devSupportEnabled are read only inside init, so they must be set before
     * init to take effect; the other two are only exposed through getters.
     */
    public boolean phoenixEnabled = true;
    public boolean devSupportEnabled = true;
    public boolean addCommonParams = true;
    public boolean skipDeviceInfo = false;

    static {
        // Never runs; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Sent as the last step of init, after initialized is set, so receivers of this action run
     * once setup is complete.
     */
    private void sendInitBroadcast() {
        Intent initIntent = new Intent("com.qualator.network.vap");
        appContext.sendBroadcast(initIntent);
    }

    /**
     * This and the login getters below go through config, so calling them before init throws a
     * NullPointerException.
     */
    public final String getUserId() {
        return config.getLoginProvider().getUserId();
    }

    public final String getSellerId() {
        return config.getLoginProvider().getSellerId();
    }

    public final String getUss() {
        return config.getLoginProvider().getUss();
    }

    public final String getAccessToken() {
        return config.getLoginProvider().getAccessToken();
    }

    public final String getRefreshToken() {
        return config.getLoginProvider().getRefreshToken();
    }

    public final boolean isLogin() {
        return config.getLoginProvider().isLogin();
    }

    public Object getClientInfo() {
        return config.getLoginProvider().getClientInfo();
    }

    public void setAccessToken(JSONObject info) {
        config.getLoginProvider().setAccessToken(info);
    }

    public String getDefaultAppId() {
        return VapClient.defaultAppId;
    }

    public boolean isAddCommonParams() {
        return addCommonParams;
    }

    public boolean isSkipDeviceInfo() {
        return skipDeviceInfo;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Unlike the login getters, this one handles a missing config and reports false before init.
     */
    public boolean isLogEnabled() {
        if(config == null) {
            return false;
        }

        return config.isEnableLog();
    }

    /**
     * Get the Http Scheme from the resources
     * @return the https or http scheme string, depending on the https setting
     */
    @Deprecated
    private String getHttpScheme() {
        // Reads the scheme from string resources, so appContext must already be set; init calls
        // this after assigning it.
        if (https) {
            return appContext.getString(R.string.vap_https);
        } else {
            return appContext.getString(R.string.vap_http);
        }
    }

    /**
     * Private so that the only instance comes from getInstance.
     */
    private VapCore() {
    }

    /**
     * Get Vap Instance
     */
    public static VapCore getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (VapCore.class) {
                if (instance == null) {
                    instance = new VapCore();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getInnerClient() {
        return innerClient;
    }

    public VapConfig getConfiguration() {
        return config;
    }

    public Context getContext() {
        return appContext;
    }

    public NetworkChecker getNetworkChecker() {
        return networkChecker;
    }

    @Deprecated
    public void addHeaderInterceptor(String module, String api, String version, HeaderInterceptor interceptor) {
        // Registration goes to the shared InterceptorRegistry keyed by module, api and version,
        // not to this instance.
        InterceptorRegistry.addHeaderInterceptor(module, api, version, interceptor);
    }

    public void addUrlInterceptor(String module, String api, String version, UrlInterceptor interceptor) {
        InterceptorRegistry.addUrlInterceptor(module, api, version, interceptor);
    }

    /**
     * Null before init.
     */
    public OkHttpClient getProvidedClient() {
        return providedClient;
    }

    /**
     *
     * @param url resource url
     * @param request webViewResourceRequest
     * @return the WebResourceResponse loaded through the provided client, or null
     */
    public WebResourceResponse shouldInterceptRequest(String url, WebResourceRequest request) {
        // A null result tells the WebView to load the resource itself, and every early exit and
        // failure below returns null.
        WebResourceResponse response = null;
        Request okRequest = null;
        Response okResponse = null;
        boolean isRequestFailed = false;
        int errorCode = 0;
        String errorDesc = null;
        // The do-while(false) body runs once. The early returns leave before any request is made,
        // so the finally block below does not run for them.
        do  {
            // WebResourceRequest and the status and header setters used below need API 21, so
            // older devices always fall back to the WebView.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Log.e("OkHttpResourceMatcher", "Build.VERSION.SDK_INT < 21");
                return null;
            }

            if(TextUtils.isEmpty(url)) {
                return null;
            }

            if(!shouldIntercept(url)) {
                Log.e("VapCore", "should not intercept this request from webview. ignore it:" + url);
                return null;
            }

            try {
                okRequest = buildOkHttpRequest(url, request);
                // Fetches synchronously on the calling thread through the WebView client, which
                // carries the disk cache built in init.
                okResponse = getProvidedClient().newCall(okRequest).execute();
                int code = okResponse.code();
                String errorMessage = okResponse.message();
                if (errorMessage == null
                        || errorMessage.trim().isEmpty()) {
                    // Without a reason phrase the WebView loads the resource itself
                    return null;
                }
                // Example: a 404 with a reason phrase gets error 23 and is marked failed, while a
                // 304 gets the same code and description but is not marked failed. In both cases
                // no response is built, so null is returned.
                if (errorMessage.length() == 0
                        || code < 200
                        || code >= 300) {
                    errorCode = 23;
                    errorDesc = String.format("%s. server code is %d", "Server code not 200 Error", code);
                    if (code==304) {
                        isRequestFailed = false;
                    } else {
                        isRequestFailed = true;
                    }
                } else {
                    ResponseBody okBody = okResponse.body();
                    if (okBody != null) {
                        MediaType contentType = okBody.contentType();
                        String mimeType = null;
                        String encoding = null;
                        if (contentType != null) {
                            // Only type/subtype is kept, and the charset goes separately into
                            // encoding. Example: text/css; charset=utf-8 gives text/css and UTF-8.
                            mimeType = contentType.type() + "/" + contentType.subtype();
                            Charset charset = contentType.charset();
                            if (charset != null) {
                                encoding = charset.displayName();
                            }
                        }
                        // Defaults apply when the server sends no Content-Type or no charset.
                        if (TextUtils.isEmpty(encoding)) {
                            encoding = "UTF-8";
                        }
                        if (TextUtils.isEmpty(mimeType)) {
                            mimeType = "text/html";
                        }
                        // The stream is handed over unread, so the body must stay open; the
                        // finally block closes it only when no response was built.
                        InputStream inputStream = okBody.byteStream();
                        Log.e("VapCore", "resourceUrl:" + url);
                        Log.e("VapCore", "charset:" + encoding + " mineType:" + mimeType);
                        response = new WebResourceResponse(mimeType, encoding, inputStream);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            response.setStatusCodeAndReasonPhrase(code, errorMessage);
                            // A HashMap holds one value per name, so when a header name repeats,
                            // only its last value reaches the WebView.
                            Map<String, String> responseHeaders = new HashMap<>();
                            Headers headers = okResponse.headers();
                            if (headers != null) {
                                for (int i = 0; i < headers.size(); i++) {
                                    responseHeaders.put(headers.name(i), headers.value(i));
                                }
                            }
                            response.setResponseHeaders(responseHeaders);
                        }
                    }
                }

            } catch (Exception e) {
                // A failed request never hands a partly built response to the WebView
                response = null;
                isRequestFailed = true;
                errorCode = 30;
                errorDesc = String.format("%s. msg: %s", "Other Error", e.getMessage());
                Log.e("VapCore", "error message:", e);
            } finally {
                // Monitoring needs an OkHttp response, so a request that throws before execute
                // returns is not reported.
                if (okRequest != null && okResponse != null) {
                    Monitor monitor = VapClient.getMonitor();
                    if (monitor != null) {
                        MonitorBean monitorBean = buildMonitorBean(okResponse, url, errorCode, errorDesc, isRequestFailed);
                        if (monitorBean != null) {
                            monitor.report(monitorBean);
                        }
                    }
                }
                // Closes the body whenever the WebView will not consume it, which releases the
                // connection; a built response keeps its stream open.
                if (response == null && okResponse != null && okResponse.body() != null) {
                    okResponse.body().close();
                }
            }
        } while (false);

        if(response == null) {
            Log.e("VapCore", "can't get from native:" + url);
        }
        return response;
    }

    /**
     * Duration is received minus sent, taken from OkHttp's timing headers. Example: sent 1000 and
     * received 1250 give 250. A missing header gives 0. A negative result gives 0. When
     * providedClient.connectTimeoutMillis() is positive, any result above three times that value also gives 0. A
     * parse failure also gives 0.
     */
    private static long getResponseDuration(Response response) {
        long duration = 0;
        if (response == null) {
            return 0;
        }
        try {
            String receivedMillis = response.header("okhttp-received-millis");
            String sentMillis = response.header("okhttp-sent-millis");
            if (!StringUtils.isEmpty(receivedMillis) && !StringUtils.isEmpty(sentMillis)) {
                duration = Long.parseLong(receivedMillis) - Long.parseLong(sentMillis);
                if (duration < 0) {
                    duration = 0;
                } else {
                    int finalTimeOut = providedClient.connectTimeoutMillis();
                    if (finalTimeOut > 0) {
                        if (duration > 3 * finalTimeOut) {
                            duration = 0;
                        }
                    }
                }
            }
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns null when anything here throws, for example when the response has no body, so
     * callers must check for null.
     */
    public static final MonitorBean buildMonitorBean(Response response, String orignalUrl, int errorCode, String errorDesc, boolean isRequestFailed) {
        try {
            MonitorBean bean = MonitorBean.create();
            HttpUrl finalUrl = response.request().url();
            boolean actualHttpDns = false;
            String actualHttpDnsUrl = null;

            // The fetch counts as HttpDns only when the final URL differs from the original, has
            // an IP address as host, and keeps the original path, query and fragment. Example: an
            // original path /a.js fetched at an IP host with path /a.js counts, but a final path
            // /b.js does not.
            if (finalUrl != null
                    && !finalUrl.toString().equalsIgnoreCase(orignalUrl)
                    && VapUtils.isIpAddress(finalUrl.host())) {
                // If the original URL does not parse, the comparisons below throw, and the method
                // returns null.
                HttpUrl orignal = HttpUrl.parse(orignalUrl);
                String path = finalUrl.encodedPath();
                String query = finalUrl.query();
                String fragment = finalUrl.fragment();
                boolean isHttpDnsUrl = true;
                // Components absent from the final URL are not compared, so only components that
                // are present can rule HttpDns out.
                if (path != null) {
                    if (!path.equals(orignal.encodedPath())) {
                        isHttpDnsUrl = false;
                    }
                }
                if (query != null) {
                    if (!query.equals(orignal.query())) {
                        isHttpDnsUrl = false;
                    }
                }
                if (fragment != null) {
                    if (!fragment.equals(orignal.fragment())) {
                        isHttpDnsUrl = false;
                    }
                }
                if (isHttpDnsUrl) {
                    actualHttpDns = true;
                    actualHttpDnsUrl = finalUrl.toString();
                }
            }
            // Success means a 2xx code, the retry count is always 0, and the size comes from
            // contentLength, which OkHttp reports as -1 when the length is unknown.
            bean.setSdkVersion("0.5.7.9")
                    .setDuration(String.format(Locale.CHINA, "%d", getResponseDuration(response)))
                    .setUrl(response.request().url().toString())
                    .setResponseSize(String.format(Locale.CHINA, "%d", response.body().contentLength()))
                    .setSuccess(response.code() >= 200
                            && response.code() < 300)
                    .setHttpDns(actualHttpDns)
                    .setHttpDnsUrl(actualHttpDnsUrl)
                    .setRemoteIp(response.request().url().host())
                    .setStatusCode(response.code())
                    .setErrorCode(errorCode)
                    .setErrorDesc(errorDesc)
                    .setUrl(orignalUrl)
                    .setBizType("hybrid_vap")
                    .setTraceId(response.header("x-trace-id"))
                    .setRetryCount(String.format(Locale.CHINA, "%d", 0))
                    .setFailed(isRequestFailed);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean shouldIntercept(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }

        // Stays false unless webViewIntercept is set and the URL is http or https with a path that
        // VapUtils.isStaticResourceUrl accepts; a parse exception also leaves it false.
        boolean intercept = false;

        if(webViewIntercept) {
            // Each break leaves the block at the first failed check, skipping the assignment to
            // true.
            do {
                try {
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    if(httpUrl == null) {
                        Log.e("VapCore", "httpUrl == null");
                        break;
                    }

                    String scheme = httpUrl.scheme();
                    if (scheme == null) {
                        Log.e("VapCore", "scheme == null");
                        break;
                    }
                    if (!scheme.equalsIgnoreCase("http")
                            && !scheme.equalsIgnoreCase("https")) {
                        Log.e("VapCore", "scheme is not http or https");
                        break;
                    }

                    String host = httpUrl.host();
                    if (host == null) {
                        Log.e("VapCore", "host == null");
                        break;
                    }

                    String path = httpUrl.encodedPath();
                    if(path == null) {
                        Log.e("VapCore", "path == null");
                        break;
                    }
                    if(!VapUtils.isStaticResourceUrl(path)) {
                        Log.e("VapCore", path + " is not a static resource");
                        break;
                    }

                    intercept = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (false);
        }

        return intercept;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Request buildOkHttpRequest(String url, WebResourceRequest request) {
        // The request is always a GET, whatever method the WebView used. With a WebResourceRequest
        // its headers are copied; without one only the URL is set.
        Request okRequest = null;
        if (request != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.get();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders != null
                        && requestHeaders.size() != 0) {
                    for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            okRequest = builder.build();
        } else {
            Request.Builder builder = new Request.Builder();
            builder.url(url).get();
            okRequest = builder.build();
        }
        return okRequest;
    }

    public File getDiskCacheDir(Context context, String uniqueName) {
        // External cache is preferred when storage is mounted or not removable, and from API 23
        // only with the write-storage permission. Any error or a null external directory falls
        // back to the internal cache. The returned child path may not exist yet.
        File cacheDir = null;

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            || !Environment.isExternalStorageRemovable()) {
                        cacheDir = context.getExternalCacheDir();
                    }
                }
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable()) {
                    cacheDir = context.getExternalCacheDir();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        return new File(cacheDir, uniqueName);
    }

    /**
     * Get Api with Vap Core
     *
     * @param apiClass the api interface
     * @param <T>      the return type of api object
     * @return the api object
     */
    public <T> T create(Class<T> apiClass) {
        // Must run after init; before that, apiContext is null and createApi throws.
        return createApi(apiClass, apiContext);
    }

    /**
     * Both checks throw IllegalStateException. apiContext stays null until init, so create fails
     * before init.
     */
    private <T> T createApi(Class<T> apiClass, ApiContext apiContext) {
        if (apiClass == null) {
            throw new IllegalStateException("the Class can't be null");
        }
        if (apiContext == null) {
            throw new IllegalStateException("the PublicContext can't be null");
        }
        return ApiProxyFactory.create(apiClass, apiContext);
    }

    /**
     * Initializes the core with the provided params.
     */
    public void init(Context context, VapConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be inited width a null value!");
        }
        if (config == null) {
            throw new IllegalArgumentException("Configuration can't be inited width a null value!");
        }

        // The application context is kept, not the given one, because the singleton outlives any
        // single activity.
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.networkChecker = new NetworkChecker(appContext);

        // The common-params provider also serves as the ApiContext that create binds proxies to.
        this.apiContext = this.config.getCommonParamsProvider();

        boolean enableNPN = this.config.isEnableHttp2();

        // Starting from the current innerClient keeps interceptors that addInterceptor added
        // earlier. The WebView builder starts empty and gets none of the interceptors below.
        OkHttpClient.Builder mBuilder = innerClient.newBuilder();
        OkHttpClient.Builder mWebViewBuilder = new OkHttpClient.Builder();
        // With HTTP/2 disabled, only HTTP/1.1 is offered.
        if (!enableNPN) {
            mBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        }
        mBuilder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        mBuilder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        mBuilder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);

        // In the pre and daily environments, host names resolve through HostConfig.
        if ("pre".equalsIgnoreCase(appContext.getString(R.string.vap_environment)) || "daily".equalsIgnoreCase(appContext.getString(R.string.vap_environment))) {
            mBuilder.dns(HostConfig.create());
        }

        // Interceptors run in the order added: connectivity, referer and common params, then the
        // optional HTTPS upgrade, the caller's interceptors, and the logger last so it sees the
        // request as the others left it.
        mBuilder.addInterceptor(new ConnectivityInterceptor());
        mBuilder.addInterceptor(new RefererInterceptor());
        mBuilder.addInterceptor(new CommonParamsInterceptor());
        // The HTTPS upgrade is added only in non-debug builds running in the pre or daily
        // environment.
        if (!this.config.isDebug()
                && ("pre".equalsIgnoreCase(appContext.getString(R.string.vap_environment)) || "daily".equalsIgnoreCase(appContext.getString(R.string.vap_environment)))) {
            mBuilder.addInterceptor(new HttpsUpgradeInterceptor());
        }

        // Both builders are registered with HttpDnsAbTest under the key httpdns. The third value
        // is false for the API builder and true for the WebView builder.
        if(config.getHttpDns() != null) {
            InterceptorConfigurator httpDnsABTest = new InterceptorConfigurator();
            ThreeTuple<OkHttpClient.Builder, HttpDns, Boolean> innerThreeTuple = new ThreeTuple<>();
            innerThreeTuple.setFirst(mBuilder);
            innerThreeTuple.setSecond(config.getHttpDns());
            innerThreeTuple.setThird(false);
            ThreeTuple<OkHttpClient.Builder, HttpDns, Boolean> providedThreeTuple = new ThreeTuple<>();
            providedThreeTuple.setFirst(mWebViewBuilder);
            providedThreeTuple.setSecond(config.getHttpDns());
            providedThreeTuple.setThird(true);

            // The fallback flag only chooses registerFallback over register; the arguments are the
            // same.
            if (config.isUseHttpDnsFallback()) {
                HttpDnsAbTest.getInstance(appContext).registerFallback("httpdns", httpDnsABTest, innerThreeTuple);
                HttpDnsAbTest.getInstance(appContext).registerFallback("httpdns", httpDnsABTest, providedThreeTuple);
            } else {
                HttpDnsAbTest.getInstance(appContext).register("httpdns", httpDnsABTest, innerThreeTuple);
                HttpDnsAbTest.getInstance(appContext).register("httpdns", httpDnsABTest, providedThreeTuple);
            }
        }

        webViewIntercept = config.isEnableWebViewIntercept();

        List<Interceptor> interceptorsOutside = config.getInterceptors();
        if (interceptorsOutside != null && interceptorsOutside.size() != 0) {
            for (Interceptor interceptor : interceptorsOutside) {
                mBuilder.addInterceptor(interceptor);
            }
        }
        if (this.config.isDebug()) {
            mBuilder.addInterceptor(new LoggerInterceptor());
        }

        // VapClient keeps using the wrapper's previous client until setClient below points it at
        // this one.
        innerClient = mBuilder.build();

        // An empty app key falls back to the package name.
        appKey = TextUtils.isEmpty(this.config.getAppKey()) ? VapUtils.getPackageName(appContext) : this.config.getAppKey();
        https = this.config.isHttps();
        VapClient.defaultAppId = appKey;
        VapClient.gzipEnabled = config.isGzip();
        VapClient.signEnabled = config.isSign();
        VapClient.signKey = config.getVersion();
        VapClient.checksumEnabled = config.isChecksum();
        // getHttpScheme reads https, which is set a few lines above, so this assignment must stay
        // after it.
        VapClient.host = getHttpScheme();
        VapClient.setMonitor(config.getUtMonitor());
        VapClient.setEncryptor(new RequestEncryptor(appContext, this.config.getSignatureCode()));
        VapClient.setDecryptor(new RequestDecryptor(appContext, this.config.getSignatureCode()));
        httpClientWrapper.setClient(innerClient);
        VapClient.setHttpClient(httpClientWrapper);

        try {
            File providedDirectory = getDiskCacheDir(appContext, "JalnelixProvidedOkHttp");
            if (providedDirectory != null) {
                if (!providedDirectory.exists()) {
                    providedDirectory.mkdirs();
                }
                // 10 * 1024 * 1024 = 10485760 bytes, about 10 MB. A failure creating the directory
                // or the cache leaves the WebView client without a disk cache.
                int cacheSize = 10 * 1024 * 1024;
                Cache cache = new Cache(providedDirectory, cacheSize);
                mWebViewBuilder.cache(cache);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Built even when caching failed, so providedClient is set after every init that gets this
        // far.
        providedClient = mWebViewBuilder.build();

        if(phoenixEnabled) {
            try {
                // The cast requires the application context to be an Application; errors are
                // swallowed so init still completes.
                WebAppCache.getInstance((Application) context.getApplicationContext())
                        .addMatcher(new WebViewInterceptor());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // init DevSupportManager
        if(devSupportEnabled) {
            try {
                // Errors are swallowed here too, so dev support cannot stop init.
                DevSupportManager.getInstance().init(context);
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }

        // Set only after every step above has run, so an exception earlier in init leaves it
        // false.
        this.initialized = true;

        sendInitBroadcast();
    }

    public void addInterceptor(Interceptor interceptor) {
        // A null interceptor is ignored. Otherwise innerClient is rebuilt with the interceptor
        // after the existing ones and the wrapper is pointed at it; providedClient does not get
        // it, and a later init keeps it because it starts from innerClient.
        if(interceptor != null) {
            innerClient = innerClient.newBuilder().addInterceptor(interceptor).build();
            httpClientWrapper.setClient(innerClient);
        }
    }
}
