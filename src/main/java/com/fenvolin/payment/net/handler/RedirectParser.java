/*
 * Builds a follow-up request from a response's Location header, returning null when the header is
 * absent or empty.
 */
package com.fenvolin.payment.net.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.net.request.RedirectRequest;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * <pre>
 * 重定向处理器，根据响应中的Location头生成重定向请求,同一主机时携带响应返回的Cookie
 * </pre>
 *
 */
public class RedirectParser implements RedirectHandler {

	@Override
	public int getPriority() {
		return 5;
	}

	@Override
	public HttpRequest parse(HttpRequest request, HttpResponse response) {
		RedirectRequest redirectRequest = null;
		if (response.containsHeader("Location")) {
			Header header = response.getFirstHeader("Location");
			String redirectUrl = header.getValue();
			if (!TextUtils.isEmpty(redirectUrl)) {
				redirectRequest = new RedirectRequest(null, redirectUrl);
				String host = Uri.parse(request.getUrl()).getHost();
				// Cookies are forwarded only when both URLs name the same host, ignoring case. A
				// relative Location has no host, so it carries no cookies.
				if (response.containsHeader("Set-Cookie") && host != null && host.equalsIgnoreCase(Uri.parse(redirectUrl).getHost())) {
					// Every Set-Cookie goes back as its name=value; attributes such as path or expiry do not.
					String cookieValue = "";
					for (Header cookie : response.getHeaders("Set-Cookie")) {
						// For example, "a=1; Path=/" and "b=2; HttpOnly" join as "a=1; b=2".
						cookieValue += (cookieValue.length() > 0 ? "; " : "") + cookie.getValue().split(";")[0].trim();
					}
					redirectRequest.addHeader("Cookie", cookieValue);
				}
			}
		}
		return redirectRequest;
	}

}
