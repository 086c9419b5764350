/*
 * Adapts the shared CoreDNS singleton to the HttpDns interface that the interceptors call. It
 * rewrites URLs to IP-based ones, lists the resolved IPs for a URL, evicts cached entries,
 * switches HTTP DNS off, and passes failure counts to CoreDNS's reporter when one exists.
 * isAvailable reads the CoreDNS enabled flag, which closeSdk clears. isEnabled reads a separate
 * configuration switch that governs HTTPS, so the two values can differ.
 */
package com.qualator.network.vap.httpdns;

import com.android.internal.util.Predicate;
import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.Ip;
import com.qualator.httpdns.report.DnsReporter;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.dns.HttpDns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WDHttpDns implements HttpDns{

    // IPv6 or IPv4 literal
    private static final Pattern IP_PATTERN = Pattern
            .compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Uses matches(), so the entire host must fit the pattern. A null host throws from
     * Pattern.matcher.
     */
    public boolean isIpAddress(String host) {
        return IP_PATTERN.matcher(host).matches();
    }

    @Override
    public String toHttpDnsUrl(String orignalUrl) {
        return CoreDNS.getInstance().getReplacedUrl(orignalUrl);
    }

    @Override
    public List<String> lookupIps(String orignalUrl) {
        // Keeps only entries whose text passes isIpAddress. Returns null for an unknown domain, a
        // null IP list, or when no entry survives the filter, so callers never receive an empty
        // list.
        Domain domain = CoreDNS.getInstance().getDomain(orignalUrl);

        if (domain != null) {
            List<Ip> ips = domain.getIps();
            if (ips != null) {
                List<String> ipList = new ArrayList<String>();
                for (Ip ip : ips) {
                    String ipStr = ip.getIp();
                    boolean isIp = isIpAddress(ipStr);
                    if(isIp){
                        ipList.add(ipStr);
                    }
                }
                if(ipList.size() == 0){
                    ipList = null;
                }
                return ipList;
            }
        }
        return null;
    }

    @Override
    public void removeHost(String orignalUrl) {
        // Passes the full URL, not an extracted host, to the domain cache's remove.
        CoreDNS.getInstance().getDomainCache().remove(orignalUrl);
    }

    @Override
    public void closeSdk() {
        // Clears the flag that isAvailable returns, so HttpDnsInterceptor passes later requests
        // through without rewriting.
        CoreDNS.getInstance().setHttpDnsEnabled(false);
    }

    @Override
    public boolean isEnabled() {
        return VapCore.getInstance().getConfiguration().isUseHttpDnsWhenHttps();
    }

    @Override
    public void reportIpFailureSuccess(String orignalUrl) {
        // This method and setFailMaxCount do nothing when CoreDNS has no monitor.
        DnsReporter monitor = CoreDNS.getInstance().getMonitor();
        if(monitor != null) {
            monitor.reportIpFailDomainSuccess(orignalUrl);
        }
    }

    @Override
    public void setFailMaxCount(int failCount) {
        DnsReporter monitor = CoreDNS.getInstance().getMonitor();
        if(monitor != null) {
            monitor.reportHttpDnsFailCount(failCount);
        }
    }

    @Override
    public boolean isAvailable() {
        return CoreDNS.getInstance().isHttpDnsEnabled();
    }
}
