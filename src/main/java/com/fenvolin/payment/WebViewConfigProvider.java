package com.fenvolin.payment;

/**
 * Prefix of the urls the H5 pay flow checks its result with (checkPayResult.do); set with
 * {@link ApiConfig#use(String)}.
 */
public class WebViewConfigProvider {
    public static String requestPrefixUrl;
}
