/*
 * Resolves host names for OkHttp by asking an HttpDns service first and falling back to the
 * platform resolver. The lookup turns the service's address strings into InetAddress objects and
 * returns them only when at least one was produced. Unavailability, an empty answer or any
 * exception sends the same host name to Dns.SYSTEM.
 */
package com.qualator.network.vap.core.configuration.dns;

import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.util.VapUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    private HttpDns httpDns;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HttpDnsResolver(HttpDns httpDns) {
        this.httpDns = httpDns;
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {

        // A null host fails as an ordinary UnknownHostException before the service is touched.
        if (null == hostName) {
            Log.e("WDDns", "hostname == null ");
            throw new UnknownHostException();
        }
        Log.e("WDDns", "lookup dns");
        if (this.httpDns.isAvailable()) {
            long st = System.currentTimeMillis();
            try {
                // IP literals skip the service and still pass through the finally block, so their
                // time is logged too.
                if (VapUtils.isIpAddress(hostName)) {
                    Log.e("WDDns", "is ip,use system dns");
                    return Dns.SYSTEM.lookup(hostName);
                }
                List<String> hosts = this.httpDns.lookupIps(hostName);
                List<InetAddress> result = new ArrayList<>();
                if (null != hosts && hosts.size() != 0) {
                    for (String host : hosts) {
                        InetAddress inetAddress = InetAddress.getByName(host);
                        if (null == inetAddress) {
                            Log.e("WDDns","InetAddress.getByName == null,continue.");
                            continue;
                        }
                        result.add(inetAddress);
                    }
                }
                // An empty list is never returned from here; it falls through to system DNS.
                if (result.size() != 0) {
                    Log.e("WDDns", "get from httpdns" + result);
                    return result;
                }

            } catch (Exception e) {
                // Any failure, including a bad address string, is only printed, and resolution
                // falls back below.
                e.printStackTrace();
            } finally {
                Log.e("WDDns", hostName  + " use time: " + (System.currentTimeMillis() - st) + " ms");
            }
        } else {
            Log.e("WDDns", "httpdns is disable");
        }
        Log.e("WDDns", "can't get dns from httpdns,use system dns");
        return Dns.SYSTEM.lookup(hostName);
    }
}
