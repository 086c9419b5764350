package com.fenvolin.payment;

/**
 * Hosts of the payment service. Every request builds its url from these fields, so they are
 * settings: point them at another server with {@link #use(String)}.
 */
public class ApiConfig {
    /** Base of the pay APIs (initPay.do, prePay.do …). */
    public static String baseUrl;
    /** Url of the kdid (service-opened flag) query. */
    public static String kdidUrl;

    static {
        use("https://pay.example/");
    }

    /** The daily (test) environment of the service. */
    public static void useDailyEnv() {
        use("https://pay.daily.example/");
    }

    /**
     * Points every payment url (and {@link WebViewConfigProvider#requestPrefixUrl}) at one server.
     *
     * @param base server address ending with "/"
     */
    public static void use(String base) {
        baseUrl = base;
        kdidUrl = base + "getKdid.do";
        WebViewConfigProvider.requestPrefixUrl = base;
    }
}
