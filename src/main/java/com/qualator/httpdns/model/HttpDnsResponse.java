package com.qualator.httpdns.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Body and headers of an HTTP DNS server reply.
 */
public class HttpDnsResponse {
	private String responseStr;
	private Map<String, String> responseHeaders = new HashMap<String, String>();

	public String getResponseStr() {
		return responseStr;
	}

	public void setResponseStr(String responseStr) {
		this.responseStr = responseStr;
	}

	public void addResponseHeader(String name, String value) {
		responseHeaders.put(name, value);
	}

	/** Header names are matched ignoring case, as HTTP has them. */
	public String getResponseHeader(String name) {
		for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
			if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}
}
