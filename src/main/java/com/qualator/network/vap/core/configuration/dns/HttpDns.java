/*
 * Contract for an HTTP-based DNS provider used by HttpDnsResolver and held by VapConfig. DEFAULT
 * is the no-op implementation that VapConfig.Builder installs when no provider can be created. It
 * reports both disabled and unavailable and returns null from both lookup methods. It logs the
 * other calls at error level.
 */
package com.qualator.network.vap.core.configuration.dns;

import android.util.Log;

import com.android.internal.util.Predicate;

import java.util.List;

public interface HttpDns {

    boolean isEnabled();

    String toHttpDnsUrl(String originUrl);

    List<String> lookupIps(String host);

    void setFailMaxCount(int failMaxCount);

    void reportIpFailureSuccess(String originalURL);

    void closeSdk();

    void removeHost(String originUrl);

    boolean isAvailable();

    /**
     * Because isAvailable returns false, HttpDnsResolver skips this provider entirely and goes
     * straight to system DNS.
     */
    HttpDns DEFAULT = new HttpDns() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public String toHttpDnsUrl(String originUrl) {
            return null;
        }

        @Override
        public List<String> lookupIps(String host) {
            return null;
        }

        @Override
        public void setFailMaxCount(int failMaxCount) {
            Log.e("DefaultHttpDns","httpDnsFailMaxCount:"+failMaxCount);
        }

        @Override
        public void reportIpFailureSuccess(String originalURL) {
            Log.e("DefaultHttpDns","ipFailureDomainSuccess:"+originalURL);
        }

        @Override
        public void closeSdk() {
            Log.e("DefaultHttpDns","closeSDK");
        }

        @Override
        public void removeHost(String originUrl) {
            Log.e("DefaultHttpDns","removeHttpDns:"+originUrl);
        }

        @Override
        public boolean isAvailable() {
            return false;
        }
    };

    /**
     * Interface fields are implicitly static and final, so begin$ runs once when HttpDns is
     * initialized, and the field is always true.
     */
    boolean begin$ = begin$();

    // The print never runs; only keeps a reference to Predicate.
    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }
}
