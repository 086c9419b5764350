package com.fenvolin.payment.net.request;

import android.content.Context;

/**
 * GET request to the Location of a 301/302 response (see RedirectParser).
 */
public class RedirectRequest extends HttpRequest {

	public RedirectRequest(Context context, String url) {
		super(context, url);
	}
}
