package com.elvevik.fenvolin.application;

/**
 * One server environment of the debug screens: the older REST services at
 * http://host[:port]/api; user and password are kept with it as the form has them.
 */
public class EnvironmentConfig {
    public int type;
    public String name;
    public String host;
    public String port;
    public String user;
    public String password;
    public String api;

    public EnvironmentConfig() {
    }

    EnvironmentConfig(int type, String name, String url) {
        this.type = type;
        this.name = name;
        android.net.Uri uri = android.net.Uri.parse(url);
        this.host = uri.getHost();
        this.port = uri.getPort() > 0 ? String.valueOf(uri.getPort()) : "";
        this.user = "";
        this.password = "";
        this.api = "";
    }

    /** The base url of the older REST services, ending with "/". */
    public String getBaseUrl() {
        StringBuilder url = new StringBuilder("http://").append(host);
        if (port != null && port.length() > 0) {
            url.append(':').append(port);
        }
        url.append('/');
        if (api != null && api.length() > 0) {
            url.append(api);
            if (!api.endsWith("/")) {
                url.append('/');
            }
        }
        return url.toString();
    }
}
