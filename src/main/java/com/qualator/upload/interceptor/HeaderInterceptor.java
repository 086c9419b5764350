/*
 * An OkHttp interceptor that rewrites each outgoing request to carry a fixed origin header, then
 * passes the rebuilt request down the rest of the chain.
 */
package com.qualator.upload.interceptor;

import com.android.internal.util.Predicate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        final String headerKey = "origin";
        final String headerValue = "http://origin.example";
        // Request objects are immutable, so a rebuilt copy must be passed on. header() replaces
        // any existing origin value instead of adding a second one.
        Request newRequest = request.newBuilder().header(headerKey, headerValue).build();
        return chain.proceed(newRequest);
    }
}
