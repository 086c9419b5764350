/*
 * Counts responses that are not exactly 200 while HTTP DNS is available, and at five closes HTTP
 * DNS for the configured service. The counter belongs to each instance, unlike the static one in
 * HttpDnsInterceptor.
 */
package com.qualator.network.vap.interceptor;

import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.dns.HttpDns;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsMonitorInterceptor implements Interceptor {
    private AtomicInteger failCount;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HttpDnsMonitorInterceptor() {
        this.failCount = new AtomicInteger(0);
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();

        // An exception from proceed propagates before the check below and is not counted.
        final Response response = chain.proceed(request);

        final HttpDns httpDns = VapCore.getInstance().getConfiguration().getHttpDns();
        if (httpDns != null && httpDns.isAvailable()) {
            // Any non-200 code counts, including 204 and 3xx, and the counter is never reset, so
            // each failure from the fifth on repeats the close.
            if (response == null || response.code() != 200) {
                final int incrementAndGet = this.failCount.incrementAndGet();
                Log.e("WDDns", "failCount++" + incrementAndGet);
                // 失败达到五次，关闭httpdns
                if (incrementAndGet >= 5) {
                    Log.e("WDDns", "close httpdns");
                    httpDns.setFailMaxCount(incrementAndGet);
                    httpDns.removeHost(request.url().toString());
                    httpDns.closeSdk();
                }
            } else {
                Log.e("WDDns", "HttpDnsMonitorInterceptor get success");
            }
        }
        return response;
    }
}
