/*
 * Sets up HTTP DNS on an OkHttpClient.Builder in one of two ways, chosen through GroupDispatcher's
 * group number. The tuple carries the builder, the HttpDns instance and a Boolean flag. The first
 * way adds an HttpDnsInterceptor built from the HttpDns and the flag. The second adds an
 * HttpDnsMonitorInterceptor and sets an HttpDnsResolver over the HttpDns as the builder's DNS.
 */
package com.qualator.network.vap.support.setup;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.configuration.dns.HttpDns;
import com.qualator.network.vap.core.configuration.dns.HttpDnsResolver;
import com.qualator.network.vap.interceptor.HttpDnsInterceptor;
import com.qualator.network.vap.interceptor.HttpDnsMonitorInterceptor;
import com.qualator.network.vap.support.GroupDispatcher;
import com.qualator.network.vap.tuple.ThreeTuple;

import okhttp3.OkHttpClient;

public class InterceptorConfigurator extends GroupDispatcher<ThreeTuple<OkHttpClient.Builder, HttpDns, Boolean>>{

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onFirst(ThreeTuple<OkHttpClient.Builder, HttpDns, Boolean> param) {
        // All three tuple slots must be set. A null tuple or slot fails with
        // IllegalArgumentException before the builder is touched.
        if (param == null) throw new IllegalArgumentException("param == null");
        if (param.getFirst() == null) throw new IllegalArgumentException("builder == null");
        if (param.getSecond() == null) throw new IllegalArgumentException("httpDns == null");
        if (param.getThird() == null) throw new IllegalArgumentException("provided == null");

        param.getFirst().addInterceptor(new HttpDnsInterceptor(param.getSecond(), param.getThird()));
    }

    @Override
    public void onSecond(ThreeTuple<OkHttpClient.Builder, HttpDns, Boolean> param) {
        if (param == null) throw new IllegalArgumentException("param == null");
        if (param.getFirst() == null) throw new IllegalArgumentException("builder == null");
        if (param.getSecond() == null) throw new IllegalArgumentException("httpDns == null");
        if (param.getThird() == null) throw new IllegalArgumentException("provided == null");

        param.getFirst().addInterceptor(new HttpDnsMonitorInterceptor());
        // OkHttp's dns() replaces the builder's resolver, so host lookups for clients built
        // afterwards go through HttpDnsResolver.
        param.getFirst().dns(new HttpDnsResolver(param.getSecond()));
    }
}
