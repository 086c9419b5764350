package com.fenvolin.lib.analysis.net;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.net.request.Request;

import org.apache.http.HttpResponse;

/**
 * execute sends one request, and disconnect releases whatever it opened.
 */
interface HttpRequestor {
	boolean begin$ = begin$();

	static boolean begin$() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	public HttpResponse execute(Request request) throws Exception;
	public void disconnect();
}
