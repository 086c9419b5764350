package com.fenvolin.net.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.fenvolin.net.request.BaseRequest2;
import com.fenvolin.net.request.Request;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class DefaultRedirectHandler implements RedirectHandler {

	@Override
	public Request createRedirectRequest(Request request, HttpResponse response) {
		BaseRequest2 redirectRequest = null;
		// Returns null when there is no Location header or its value is empty.
		if (response.containsHeader("Location")) {
			String redirectUrl = response.getFirstHeader("Location")
					.getValue();
			if (TextUtils.isEmpty(redirectUrl)) {
				return null;
			}
			redirectRequest = new BaseRequest2(null, redirectUrl);
			// Each Set-Cookie's name=value, without its attributes such as path or expiry, is carried
			// over in one Cookie header on the new request, only when the redirect stays on the host
			// that set it.
			String host = Uri.parse(request.getUrl()).getHost();
			if(response.containsHeader("Set-Cookie") && host != null && host.equalsIgnoreCase(Uri.parse(redirectUrl).getHost())){
				String host_cookie = "";
				for (Header cookie : response.getHeaders("Set-Cookie")) {
					host_cookie += (host_cookie.length() > 0 ? "; " : "") + cookie.getValue().split(";")[0].trim();
				}
				redirectRequest.addHeader("Cookie", host_cookie);
			}
		}
		return redirectRequest;
	}

	@Override
	public int getMaxRedirects() {
		// At most five redirects are followed.
		return 5;
	}

}
