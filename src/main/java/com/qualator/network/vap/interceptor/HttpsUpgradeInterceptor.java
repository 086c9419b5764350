/*
 * Rewrites any request whose scheme is http, in any letter case, to https, keeping the rest of the
 * URL, then sends it on. Other schemes pass through unchanged.
 */
package com.qualator.network.vap.interceptor;

import com.android.internal.util.Predicate;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 将 http 请求升级为 https 请求。
 *
 */

public class HttpsUpgradeInterceptor implements Interceptor {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String scheme = url.scheme();
        if ("http".equalsIgnoreCase(scheme)) {
            // OkHttp's builder drops a default port, so http on 80 becomes https on 443, while an
            // explicit port such as 8080 is kept.
            url = url.newBuilder().scheme("https").build();
            request = request.newBuilder().url(url).build();
        }

        return chain.proceed(request);
    }
}
