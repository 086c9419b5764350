package com.fenvolin.net;

import android.content.Context;

import com.fenvolin.lib.analysis.net.ProxyUtils;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.net.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HttpURLConnection stack (API 9 and up): GET (method 0) or POST (method 1) with the request's
 * headers, body and timeout, through the WAP proxy when one is set. One request at a time per
 * instance; disconnect closes the open connection.
 */
class UrlConnectionHttpStack implements HttpStack {

	private HttpURLConnection connection;

	@Override
	public HttpResponse execute(Request request) throws Exception {
		HttpEntity body = request.getBody();
		if (body != null) {
			// Same request_length monitor value and request_tooLarge event as the Apache stack.
			long len = body.getContentLength();
			request.putMonitorParams("request_length", "" + len);
			if (len > 500000) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("url", request.getUrl() + "-[size:" + len + "]");
				MonitorFacade.recordEvent("request_tooLarge", map, true);
			}
		}
		connection = openConnection(new URL(request.getUrl()));
		connection.setConnectTimeout(request.getTimeout());
		connection.setReadTimeout(request.getTimeout());
		connection.setUseCaches(false);
		connection.setDoInput(true);
		Map<String, String> headers = request.getHeaders();
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		switch (request.getMethod()) {
			case 0:
				connection.setRequestMethod("GET");
				break;
			case 1:
				connection.setRequestMethod("POST");
				if (headers == null || !headers.containsKey("Content-Type")) {
					connection.setRequestProperty("Content-Type", request.getBodyContentType());
				}
				if (body != null) {
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					body.writeTo(out);
					out.close();
				}
				break;
			default:
				throw new IllegalStateException("Unknown request method.");
		}
		int code = connection.getResponseCode();
		if (code == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage()));
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream in;
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			in = connection.getErrorStream();
		}
		entity.setContent(in);
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				response.addHeader(header.getKey(), header.getValue().get(0));
			}
		}
		return response;
	}

	private HttpURLConnection openConnection(URL url) throws IOException {
		Context context = ContextProvider.getContext();
		if (context != null && ProxyUtils.isWapNetwork(context)) {
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
					ProxyUtils.getProxyHost(context), ProxyUtils.getProxyPort(context)));
			return (HttpURLConnection) url.openConnection(proxy);
		}
		return (HttpURLConnection) url.openConnection();
	}

	@Override
	public void disconnect() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}
}
