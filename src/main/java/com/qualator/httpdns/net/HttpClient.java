/*
 * Abstracts sending one request (URL, headers, raw body) and returning an HttpDnsResponse, so the
 * transport can be swapped.
 */
package com.qualator.httpdns.net;

import com.qualator.httpdns.model.HttpDnsResponse;

import java.io.IOException;
import java.util.Map;

/**
 * 发起请求
 */
public interface HttpClient {

	public HttpDnsResponse execute(String url, Map<String, String> head, byte[] body) throws HttpRequestException, IOException;
}
