package com.elvevik.fenvolin.common;

/**
 * Hosts of the older version's REST services. Every request builds its url from these fields, so
 * they are settings: point them at another server with {@link #use(String)}.
 */
public class ServerHosts {

    /** Base of the H5 pages (jump/buy …). */
    public static String baseUrl;
    /** Host of the anonymous registration and account updates. */
    public static String mainHost;
    /** Host of the user services (login, register, user info). */
    public static String userHost;
    /** Host of the item, shop, theme and mine APIs. */
    public static String apiHost;
    /** Same service as apiHost, under the name the item and shop requests use. */
    public static String API_HOST;
    /** Host of search and shop coupons. */
    public static String serviceHost;
    /** Host and port of the IM socket, a server of its own (set before the app starts IM). */
    public static String imHost = "127.0.0.1";
    public static int imPort = 8081;

    static {
        use("http://127.0.0.1:8080/");
    }

    /**
     * Points every host of the older version, and {@link UrlConfig}, at one server.
     *
     * @param base server address ending with "/"
     */
    public static void use(String base) {
        baseUrl = base;
        mainHost = base;
        userHost = base + "user/";
        apiHost = base + "api/";
        API_HOST = apiHost;
        serviceHost = base + "service/";
        UrlConfig.BASE_URL = base;
        UrlConfig.BUSINESS_URL = base + "business/";
    }
}
