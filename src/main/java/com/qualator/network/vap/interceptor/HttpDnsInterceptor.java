/*
 * Replaces a request's host with an IP from an HttpDns resolver and keeps the original hostname in
 * the host header. If the IP attempt throws or answers with status 400 or above, it falls back to
 * the original URL. Early checks send the request on unchanged in these cases: the resolver is
 * unavailable, x-localdns is 1, a system proxy is set outside debug mode, the host is already an
 * IP, the request is HTTPS while the resolver is not enabled, or no rewritten URL is returned.
 * Fallbacks run on a separate shared client and carry x-localdns: 1, so this interceptor passes
 * them straight through if it is installed there. A static counter of failed IP attempts shuts the
 * resolver down once it reaches 10.
 */
package com.qualator.network.vap.interceptor;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.VapConfig;
import com.qualator.network.vap.core.configuration.dns.HttpDns;
import com.qualator.network.vap.util.VapUtils;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsInterceptor implements Interceptor {
    /**
     * Never null after construction, because the constructor rejects null.
     */
    private HttpDns httpDns;
    /**
     * Chooses the client that runs fallback requests: the provided client when true, the inner
     * client otherwise.
     */
    private boolean httpDnsProvided = false;

    /**
     * Static, so every instance shares one count. Nothing here resets it, and it keeps growing
     * past the threshold.
     */
    private static final AtomicInteger failCount = new AtomicInteger(0);

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HttpDnsInterceptor(HttpDns httpDns, boolean httpDnsProvided) {
        if (httpDns == null) {
            throw new IllegalArgumentException("IHttpDns can't be null");
        }
        this.httpDns = httpDns;
        this.httpDnsProvided = httpDnsProvided;
    }

    /**
     * Uses the interface's DEFAULT resolver and sends fallbacks through the inner client.
     */
    public HttpDnsInterceptor() {
        this(HttpDns.DEFAULT, false);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        VapConfig vapConfig = VapCore.getInstance().getConfiguration();
        Request request = chain.request();

        Response response;

        if (httpDns == null || !httpDns.isAvailable()) {
            Log.e("HttpDNS", "getHttpDns is null or httpdns is disable");
            return chain.proceed(request);
        }

        String originalUrl = request.url().toString();
        //当Header 中设置 X-LocalDNS:1 时，直接走本地DNS
        String localdns = request.header("x-localdns");
        // Only the exact value "1" bypasses. OkHttp looks up header names case-insensitively, so
        // "X-LocalDNS" matches.
        if (!TextUtils.isEmpty(localdns) && localdns.equals("1")) {
            Log.e("HttpDNS", "Header X-LocalDNS is 1.using original url");
            return chain.proceed(request);
        }
        // debug模式时，不关心是否设置代理
        if (!vapConfig.isDebug() && isProxySet(VapCore.getInstance().getContext())) {
            Log.e("HttpDNS", "ProxyExist using localDNS");
            return chain.proceed(request);
        }

        String host = VapUtils.extractHost(originalUrl);

        if (VapUtils.isIpAddress(host)) {
            Log.e("HttpDNS", "the address contains ip,don't need to httpdns");
            return chain.proceed(request);
        }
        // HTTPS requests use the resolver only when isEnabled is true. Plain HTTP ignores that
        // switch.
        if (request.isHttps() && !httpDns.isEnabled()) {
            Log.e("HttpDNS", "Protocol is https,use url to connect");
            return chain.proceed(request);
        }

        String ipUrl = httpDns.toHttpDnsUrl(originalUrl);
        // Null or empty means the resolver has no IP for this URL.
        if (ipUrl == null || ipUrl.equals("")) {
            Log.e("HttpDNS", "can't get ip from httpdns,not replace with ip==>" + request.url());
            return chain.proceed(request);
        }

        //开始将原始url中的host部分修改为 ip 进行连接
        request = request.newBuilder().url(ipUrl)
                .header("host", host).build();
        // The host header set just above keeps the original hostname while the connection goes to
        // the IP.
        Log.e("HttpDNS", "Replaced with ip,now the ipUrl is " + ipUrl);

        // Any exception from the IP attempt triggers a fallback, with two exceptions. A
        // SocketException with message "Socket closed" and an IOException with message "Canceled"
        // (case-insensitive) are rethrown, so closed or cancelled calls are not retried.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            Response retryResponse = null;
            Log.e("HttpDNS", "exception message=>", e);

            if (e instanceof SocketException) {
                String errorMessage = e.getMessage();
                if ("Socket closed".equalsIgnoreCase(errorMessage)) {
                    Log.e("HttpDNS", "Socket closed. ignore it==>" + request);
                    throw e;
                }
            }
            if (e instanceof IOException) {
                String errorMessage = e.getMessage();
                if ("Canceled".equalsIgnoreCase(errorMessage)) {
                    Log.e("HttpDNS", "Canceled. ignore it==>" + request);
                    throw e;
                }
            }
            // The URL's entry is removed from the resolver's cache before the retry.
            httpDns.removeHost(originalUrl);
            Log.e("HttpDNS", "chain error,retry with domain => " + retryResponse);
            Log.e("HttpDNS", "remove httpdns because failed");
            Log.e("HttpDNS", "fail to connect with ip,now retry with domain");

            OkHttpClient httpClient = httpDnsProvided ? VapCore.getInstance().getProvidedClient() : VapCore.getInstance().getInnerClient();

            //回退到域名重连，这里要将之前添加的host 去掉，应该回退到原始状态
            Request retryRequest = request.newBuilder().url(originalUrl).removeHeader("host").addHeader("x-localdns", "1").build();
            // The retry is rebuilt from the IP request with the original URL restored, the added
            // host header dropped and x-localdns set to 1. It runs as a new call outside this
            // chain, and any exception from it propagates to the caller.
            retryResponse = httpClient.newCall(retryRequest).execute();

            // On this path, a failure counts only when the retry answers 200–399. For example, the
            // 10th counted failure reports 10 to setFailMaxCount, evicts the URL and calls
            // closeSdk. Every later counted failure repeats those calls because the test is >= 10.
            if ((retryResponse != null) && (retryResponse.code() >= 200 && retryResponse.code() < 400)) {
                httpDns.reportIpFailureSuccess(originalUrl);

                int failures = failCount.incrementAndGet();
                if (failures >= 10) {
                    httpDns.setFailMaxCount(failures);
                    httpDns.removeHost(originalUrl);
                    httpDns.closeSdk();
                }
            }
            return retryResponse;
        }

        // A null response, or any status below 400 including redirects, is returned as is. Status
        // 400 and above counts as an IP failure and is retried by domain.
        if (response == null || response.code() < 400) {
            return response;
        }

        httpDns.reportIpFailureSuccess(originalUrl);
        // Unlike the exception path, this path counts the failure before retrying, whatever the
        // retry returns.
        int failures = failCount.incrementAndGet();
        if (failures >= 10) {
            httpDns.setFailMaxCount(failures);
            httpDns.removeHost(originalUrl);
            httpDns.closeSdk();
        }

        httpDns.removeHost(originalUrl);
        Log.e("HttpDNS", "remove httpdns because failed");
        Log.e("HttpDNS", "fail to connect with ip,now retry with domain => " + response);
        OkHttpClient httpClient = httpDnsProvided ? VapCore.getInstance().getProvidedClient() : VapCore
                .getInstance().getInnerClient();

        //回退到域名重连，这里要将之前添加的host 去掉，应该回退到原始状态
        Request retryRequest = response.request().newBuilder().url(originalUrl).removeHeader("host").addHeader("x-localdns", "1").build();
        // The failed IP response is closed before the retry so its body and connection are
        // released.
        response.close();
        return httpClient.newCall(retryRequest).execute();
    }

    /**
     * Reports a proxy only when both a host and a port are present. On SDK 14 and later it reads
     * the JVM properties http.proxyHost and http.proxyPort, treating a missing port as -1 and
     * ignoring ctx. Earlier SDKs use the android.net.Proxy getters instead. A non-numeric port
     * throws NumberFormatException, which is caught, so the method returns false.
     */
    public static boolean isProxySet(Context ctx) {
        String proxyAddress;
        int proxyPort;
        boolean result = false;
        int SDK_INT = Build.VERSION.SDK_INT;
        try {
            boolean IS_ICS_OR_LATER = SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
            if (IS_ICS_OR_LATER) {
                proxyAddress = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            } else {
                proxyAddress = Proxy.getHost(ctx);
                proxyPort = Proxy.getPort(ctx);
            }
            result = (proxyAddress != null) && (proxyPort != -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
