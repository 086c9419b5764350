/*
 * Sends one request through HttpURLConnection and rebuilds the reply as an Apache
 * BasicHttpResponse. execute opens a connection, through an HTTP proxy when ProxyUtils asks for
 * one, applies the request timeout, copies custom headers, sets GET or POST and writes any body.
 * It then copies the status, entity and headers from the connection. The connection is kept in a
 * field that release disconnects and clears. The response entity streams straight from that
 * connection, so callers must read the body before calling release.
 */
package com.fenvolin.payment.net;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.request.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HTTP Stack based on HttpUrlConnection.
 */
class HttpUrlConnectionStack implements HttpStack {

	/**
	 * Most recent connection opened by execute; release disconnects it, and the next execute
	 * replaces it.
	 */
	private HttpURLConnection connection;
	
	private Logger2 logger = LoggerFactory.getLogger();

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public HttpResponse execute(HttpRequest request) throws Exception {
		URL parsedUrl = new URL(request.getUrl());
		HttpEntity entityBody = request.getBody();
		connection = configureConnection(parsedUrl, request);

		//add header
		Map<String, String> customHeaders = request.getHeaders();
		if(customHeaders != null){
			for (String headerName : customHeaders.keySet()) {
				connection.addRequestProperty(headerName, customHeaders.get(headerName));
			}
		}

		// support GET ,POST
		applyMethod(connection, request.getMethod(), entityBody, request.getContentType());
		// getResponseCode sends the request if needed and reads the status line, so every header
		// and the body must already be written by this point.
		if (connection.getResponseCode() == -1) {
			// -1 is returned by getResponseCode() if the response code could not be retrieved.
			// Signal to the caller that something was wrong with the connection.
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}

		// The version is fixed at HTTP/1.1, whatever the server replied with.
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		StatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
		BasicHttpResponse response = new BasicHttpResponse(responseStatus);
		response.setEntity(toHttpEntity(connection));
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			// HttpURLConnection lists the status line under a null key; skipping it keeps only
			// named headers.
			if (header.getKey() != null) {
				// Only the first value of each header is copied; any further values for the same
				// name are dropped.
				Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
				response.addHeader(h);
			}
		}
		return response;
	}

	/**
	 * Nothing to do for this stack: an execute already in progress runs until it completes or
	 * times out.
	 */
	public void cancel() {
	}

	public void release() {
		if (connection != null) {
			connection.disconnect();
			// Cleared so a second release is a no-op.
			connection = null;
		}
	}
	private HttpURLConnection configureConnection(URL url, HttpRequest request) throws IOException {
		HttpURLConnection connection = createConnection(url);
		//connect time out
		int timeoutMs = request.getTimeout();
		// One value in milliseconds bounds both connecting and each read; 0 means wait without
		// limit.
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}

	private HttpURLConnection createConnection(URL url) throws IOException {
		//get proxy from system
		Context context = AppContext.getAppContext();
		HttpURLConnection connection;
		if (ProxyUtils.shouldUseProxy(context)) {
			SocketAddress addr = new InetSocketAddress(ProxyUtils.getProxyHost(context), ProxyUtils.getProxyPort(context));
			Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
			connection = (HttpURLConnection) url.openConnection(proxy);
		} else {
			connection = (HttpURLConnection) url.openConnection();
		}
		return connection;
	}

	private static HttpEntity toHttpEntity(HttpURLConnection connection) throws Exception {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		try {
			// getInputStream throws for error statuses such as 404, so the error stream supplies
			// the body instead; it can be null when there is no body.
			inputStream = connection.getInputStream();
		} catch (IOException ioe) {
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);
		// This is -1 when the server sent no Content-Length.
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}
	//method type: 0 is GET, 1 is POST
	@SuppressWarnings("deprecation")
	private static void applyMethod(HttpURLConnection connection, int method, HttpEntity entityBody, String contentType) throws Exception {
		switch (method) {
		case 0:
			connection.setRequestMethod("GET");
			break;
		case 1:
			connection.setRequestMethod("POST");
			// Only POST writes a body; for GET the entity and content type are ignored.
			writeBody(connection, entityBody, contentType);
			break;
		default:
			// Thrown before getResponseCode is reached, so nothing is sent for an unknown method.
			throw new IllegalStateException("Unknown method type[" + method + "]");
		}

	}
	//write request body
	private static void writeBody(HttpURLConnection connection, HttpEntity entity, String contentType) throws Exception {
		// With a null entity the POST goes out with no body and no Content-Type header.
		if (entity != null) {
			// Must precede getOutputStream, which throws when output is not enabled.
			connection.setDoOutput(true);
			connection.addRequestProperty("Content-Type", contentType);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			entity.writeTo(out);
			// Closing ends the body so the following getResponseCode can read the reply.
			out.close();
		}
	}

}
