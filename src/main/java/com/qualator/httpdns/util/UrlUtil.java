/*
 * Converts URL strings by extracting a host name or substituting an IP for the host.
 */
package com.qualator.httpdns.util;

import android.net.Uri;

public class UrlUtil {

    public static String extractHost(String hostUrl) {
        if (hostUrl == null) {
            return "";
        }
        String trimmed = hostUrl.trim();
        String host = trimmed.toLowerCase();
        if (!(host.startsWith("http://") || host.startsWith("https://"))) {
            host = "http://" + trimmed;
        }
        Uri httpUrl = Uri.parse(host);
        host = httpUrl.getHost();
        return host;
    }

    // host is used as a regular expression; only its first match is replaced
 	public static String replaceHost(String url, String host, String ip) {
 		// Each argument is checked up front so a null fails with a named message.
 		if (url == null) {
 			throw new IllegalArgumentException("url can't be null");
 		}
 		if (host == null) {
 			throw new IllegalArgumentException("host can't be null");
 		}
 		if (ip == null) {
 			throw new IllegalArgumentException("ip can't be null");
 		}
 		return url.replaceFirst(host, ip);
 	}

}
