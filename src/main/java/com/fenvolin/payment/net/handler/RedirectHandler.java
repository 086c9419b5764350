package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.request.HttpRequest;

import org.apache.http.HttpResponse;

/**
 * Turns a redirect response into the next request; getPriority() is the number of redirects
 * followed at most (RequestTask.followRedirects).
 */
public interface RedirectHandler {
	int getPriority();

	HttpRequest parse(HttpRequest request, HttpResponse response);
}
