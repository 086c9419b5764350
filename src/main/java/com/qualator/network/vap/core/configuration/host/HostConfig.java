package com.qualator.network.vap.core.configuration.host;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * Host binding for the pre and daily environments: a host put here resolves to the given address,
 * any other through the system.
 */
public class HostConfig implements Dns {
    private static final Map<String, String> hosts = new ConcurrentHashMap<>();

    public static HostConfig create() {
        return new HostConfig();
    }

    public static void bind(String host, String ip) {
        hosts.put(host, ip);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = hosts.get(hostname);
        if (ip != null) {
            return Collections.singletonList(InetAddress.getByName(ip));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
