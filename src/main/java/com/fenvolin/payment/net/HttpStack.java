/*
 * Contract for sending one HttpRequest and returning an Apache HttpResponse, with cancel and
 * release hooks so a caller can stop the work and free the connection afterwards.
 */
package com.fenvolin.payment.net;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.net.request.HttpRequest;

import org.apache.http.HttpResponse;

interface HttpStack {
	static final boolean initialized = initialize();

	static boolean initialize() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}
	
	/**
	 * execute http request
	 * @param request
	 */
	HttpResponse execute(HttpRequest request) throws Exception ;
	
	/**
	 * cancel
	 */
	void cancel();
	
	/**
	 * release some resource
	 */
	void release();
}
