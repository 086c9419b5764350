package com.fenvolin.lib.analysis.net.callback;

import android.net.Uri;
import android.text.TextUtils;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Builds a follow-up request from the Location header. Returns null when that header is missing or
 * its value is empty.
 */
public class RedirectParser implements ResponseParser {

    @Override
    public com.fenvolin.lib.analysis.net.request.Request parseResponse(com.fenvolin.lib.analysis.net.request.Request origin, HttpResponse response) {
        com.fenvolin.lib.analysis.net.request.BaseRequest2 request = null;
        if (!response.containsHeader("Location")) {
            return request;
        }

        String location = response.getFirstHeader("Location").getValue();
        if (TextUtils.isEmpty(location)) {
            return request;
        }

        request = new com.fenvolin.lib.analysis.net.request.BaseRequest2(null, location);

        //update cookie for redirect request
        String host = Uri.parse(origin.getUrl()).getHost();
        if (response.containsHeader("Set-Cookie") && host != null && host.equalsIgnoreCase(Uri.parse(location).getHost())) {
            // Each Set-Cookie's name=value, without its attributes such as path or expiry, is copied
            // into the Cookie header of the new request, only when the redirect stays on the host
            // that set it.
            String cookie = "";
            for (Header setCookie : response.getHeaders("Set-Cookie")) {
                cookie += (cookie.length() > 0 ? "; " : "") + setCookie.getValue().split(";")[0].trim();
            }
            request.addHeader("Cookie", cookie);
        }

        return request;
    }

    @Override
    public int getMaxRedirects() {
        return 5;
    }
}
