package com.fenvolin.net;

import com.fenvolin.net.request.Request;

import org.apache.http.HttpResponse;

/**
 * Sends one request and gives back the raw response; disconnect releases the connection.
 */
interface HttpStack {
	HttpResponse execute(Request request) throws Exception;

	void disconnect();
}
