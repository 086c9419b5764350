package com.elvevik.fenvolin.common;

/**
 * Base urls of the older version's business services; set together with the hosts by
 * {@link ServerHosts#use(String)}.
 */
public class UrlConfig {

    public static String BASE_URL;

    public static String BUSINESS_URL;

    static {
        ServerHosts.use(ServerHosts.baseUrl != null ? ServerHosts.baseUrl : "http://127.0.0.1:8080/");
    }
}
