/*
 * Lists six gateway base URLs, three over HTTP and three over HTTPS, and maps a URL string back to
 * its constant by scanning all values in declaration order.
 */
package com.qualator.network.vap.constant;

import com.android.internal.util.Predicate;

/**
 * 环境配置
 */
@Deprecated
public enum Environment {
    @Deprecated
    RELEASE_HTTP("http://vap.gw.shop.example"), @Deprecated PRE_HTTP("http://vap.gw.pre.shop.example"), @Deprecated DAILY_HTTP("http://vap.gw.daily.shop.example"),
    @Deprecated
    RELEASE_HTTPS("https://vap.gw.shop.example"), @Deprecated PRE_HTTPS("https://vap.gw.pre.shop.example"), @Deprecated DAILY_HTTPS("https://vap.gw.daily.shop.example");
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    String mEnvironmentHost;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    Environment(String environmentHost) {
        mEnvironmentHost = environmentHost;
    }

    @Deprecated
    public String getEnviromentHost() {
        return mEnvironmentHost;
    }

    @Deprecated
    public static Environment fromHost(String environmentHost) {
        for (Environment environment : values()) {
            if (environment.getEnviromentHost().equals(environmentHost)) {
                return environment;
            }
        }

        // Reached for unknown or null input, so callers must handle null.
        return null;
    }

    @Override
    public String toString() {
        return "Environment{" +
                "mEnvironmentHost='" + mEnvironmentHost + '\'' +
                '}';
    }
}
