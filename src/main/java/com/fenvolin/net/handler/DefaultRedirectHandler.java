/*
 * Builds the follow-up request for an HTTP redirect from the response's first Location header,
 * copies the first Set-Cookie value into a Cookie header, and caps redirect chains at five.
 */
package com.fenvolin.net.handler;

import android.text.TextUtils;

import com.fenvolin.net.request.BaseRequest2;
import com.fenvolin.net.request.Request;

import org.apache.http.HttpResponse;

public class DefaultRedirectHandler implements RedirectHandler {

	@Override
	public Request createRedirectRequest(HttpResponse response) {
		// Stays null, and null is returned, when the response has no Location header.
		BaseRequest2 redirectRequest = null;
		if (response.containsHeader("Location")) {
			String redirectUrl = response.getFirstHeader("Location")
					.getValue();
			if (TextUtils.isEmpty(redirectUrl)) {
				// A Location header with an empty value is not followed.
				return null;
			}
			redirectRequest = new BaseRequest2(null, redirectUrl);
			if(response.containsHeader("Set-Cookie")){
				String host_cookie = response.getFirstHeader("Set-Cookie")
						.getValue();
				redirectRequest.addHeader("Cookie", host_cookie);
			}
		}
		return redirectRequest;
	}

	@Override
	public int getMaxRedirects() {
		return 5;
	}

}
