/*
 * Holds what a single http call needs, with defaults of GET, a form-urlencoded UTF-8 content type,
 * a 15000 ms timeout, priority 0 and a DefaultRetryPolicy. Every instance draws a sequence number
 * from one shared counter at construction, and getUniqueCode combines method, url and that number.
 * The constructor passes the context to AppContext and takes the tag from its name.
 */
package com.fenvolin.payment.net.request;

import android.content.Context;

import com.fenvolin.payment.net.AppContext;
import com.fenvolin.payment.net.DefaultRetryPolicy;
import com.fenvolin.payment.net.RetryPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;

/**
 * One http request: url, method (0 GET, 1 POST), headers, body and the scheduling data
 * (priority, sequence, tag) the dispatcher and the thread pools read.
 */
public class HttpRequest {
	/**
	 * Shared by all requests; incrementAndGet gives the first request 1, the next 2, and so on,
	 * without two threads getting the same number.
	 */
	private static final AtomicInteger sequenceGenerator = new AtomicInteger();

	private String url;
	private int method = 0;
	private HttpEntity body;
	private String contentType = "application/x-www-form-urlencoded; charset=UTF-8";
	private final Map<String, String> headers = new HashMap<String, String>();
	private int timeoutMs = 15000;
	private int priority = 0;
	private final int sequence = sequenceGenerator.incrementAndGet();
	private String tag;
	private RetryPolicy retryPolicy = new DefaultRetryPolicy();

	public HttpRequest(Context context, String url) {
		AppContext.setAppContext(context);
		this.url = url;
		if (context != null) {
			this.tag = AppContext.getContextName(context);
		}
	}

	public String getUrl() {
		return url;
	}

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public HttpEntity getBody() {
		return body;
	}

	public void setBody(HttpEntity body) {
		this.body = body;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * The live map is returned, so a caller's changes go straight into the request; addHeader
	 * replaces an earlier value of the same name.
	 */
	public Map<String, String> getHeaders() {
		return headers;
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public int getTimeout() {
		return timeoutMs;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public void setTimeout(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getSequence() {
		return sequence;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	/**
	 * Requests with the same code are run once by TaskDispatcher; each request counts as its own.
	 */
	public String getUniqueCode() {
		return method + ":" + url + "#" + sequence;
	}
}
