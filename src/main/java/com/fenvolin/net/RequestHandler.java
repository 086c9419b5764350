package com.fenvolin.net;

import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.request.Request;

/**
 * A request's retry policy: told of each failed attempt (throwing ends the retries) and of a
 * success after retries.
 */
public interface RequestHandler {
	void onRequest(Request request);

	void onRequestError(Request request, RequestError error) throws RequestError;
}
