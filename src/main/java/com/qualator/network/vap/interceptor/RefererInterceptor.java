/*
 * Stamps every request with fixed referer and origin headers, picking an https or http referer to
 * match the request's scheme. It also sets a user-agent string that each instance builds once. The
 * user-agent combines the Android release, an app label and the app version. The label comes from
 * a static map of package-style ids to short names and falls back to the id itself.
 */
package com.qualator.network.vap.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.util.RequestInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RefererInterceptor implements Interceptor {
    private String userAgent;
    private Object userAgentLock;
    /**
     * Filled once in the static block and only read by getAppLabel.
     */
    private static HashMap<String, String> APP_NAMES;

    static {
        RefererInterceptor.APP_NAMES = new HashMap<String, String>();
        RefererInterceptor.APP_NAMES.put("com.braravik.brand5", "BanJia");
        RefererInterceptor.APP_NAMES.put("com.fenvolin.haidai", "HaiDai");
        RefererInterceptor.APP_NAMES.put("com.fenvolin.qualator.buyer", "WDBuyer");
        RefererInterceptor.APP_NAMES.put("com.elvevik.fenvolin", "KD");
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public RefererInterceptor() {
        this.userAgentLock = new Object();
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        Request  request = chain.request();

        boolean https = request.url().isHttps();
        String referer;
        if (https) {
            referer = "https://android.qualator.com";
        }
        else {
            referer = "http://android.qualator.com";
        }

        // header() replaces any existing value of these headers instead of adding a second one.
        request = request.newBuilder().header("referer", referer).header("origin", "android.qualator.com").header("user-agent", this.buildUserAgent()).build();
        return chain.proceed(request);
    }

    /**
     * Checks userAgent both before and inside the lock, so only the first caller formats the
     * string and later calls return the stored value.
     */
    private String buildUserAgent() {
        if (this.userAgent == null) {
            synchronized (this.userAgentLock) {
                if (this.userAgent == null) {
                    this.userAgent = String.format("Android/%s WDAPP(%s/%s) VAP/%s", Build.VERSION.RELEASE, this.getAppLabel(VapCore.getInstance().getDefaultAppId()), RequestInfo.getAppVersion(VapCore.getInstance().getContext()), "0.5.7.9");
                }
            }
        }
        return this.userAgent;
    }

    /**
     * An id that is missing from the map, or mapped to an empty label, is returned unchanged,
     * including null.
     */
    private String getAppLabel(final String app) {
        String label = RefererInterceptor.APP_NAMES.get(app);
        if (TextUtils.isEmpty(label)) {
            label = app;
        }
        return label;
    }
}
