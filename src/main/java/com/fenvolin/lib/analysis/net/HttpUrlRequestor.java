/*
 * Sends a Request through java.net.HttpURLConnection and repackages the reply as an Apache
 * BasicHttpResponse. execute opens the connection, through an HTTP proxy when ProxyUtils reports a
 * WAP network. It then copies the request headers, sets the method, writes any POST body, and
 * builds the status line, entity and headers from the connection. The connection stays in a field
 * so disconnect can release it. The entity's stream is read later by the caller, so disconnect
 * belongs after the body is consumed, as RequestTask does in its finally block.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.analysis.net.request.Request;
import com.fenvolin.lib.identity.CommonUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.protocol.HTTP;

class HttpUrlRequestor implements HttpRequestor{

	private Logger2 log = MainThread.getLog();
	private HttpURLConnection connection;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public HttpUrlRequestor() {
	}
	
	/**
	 * Performs the request and wraps the result as an HttpResponse.
	 */
	@Override
    public HttpResponse execute(Request request) throws Exception {
		URL parsedUrl = new URL(request.getUrl());
		HttpEntity body = request.getBody();
		// Storing the connection before any further step lets disconnect release it even when a
		// later step throws.
		connection = openConnection(parsedUrl, request);
		Map<String, String> headers = request.getHeaders();
		if (headers != null) {
			Iterator<String> keyIterator = headers.keySet().iterator();
			while (keyIterator.hasNext()) {
				String key = keyIterator.next();
				connection.addRequestProperty(key, headers.get(key));
			}
		}
		// Headers must be added before this call, because writing a POST body connects, and
		// HttpURLConnection rejects new request properties once connected.
		applyMethod(connection, request.getMethod(), body, request.getBodyContentType());
		// getResponseCode sends the request if it has not gone yet and reads the status; it yields
		// -1 when the reply is not valid HTTP.
		if (connection.getResponseCode() == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		// The version is reported as HTTP/1.1 whatever the server actually sent.
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		StatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
		BasicHttpResponse response = new BasicHttpResponse(responseStatus);
		response.setEntity(toEntity(connection));
		// The status line appears under a null key and is skipped; for a header sent twice, such
		// as two Set-Cookie lines, only the first value is kept.
		for (Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
				response.addHeader(h);
			}
		}

		return response;
	}
	
	@Override
    public void disconnect() {
	    if (connection != null) {
	        connection.disconnect();
	        connection = null;
	    }
	}

	/**
	 * Opens an {@link java.net.HttpURLConnection} with parameters.
	 */
	private HttpURLConnection openConnection(URL url, Request request) throws IOException {
		// One timeout serves both phases: with 10000 ms, connecting and each read may each wait up
		// to 10 seconds, and 0 means no limit.
		HttpURLConnection connection = openConnectionWithProxy(url);
		int timeoutMs = request.getTimeoutMs();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}
	
	private HttpURLConnection openConnectionWithProxy(URL url) throws IOException {
	    Context appContext = CommonUtils.getAppContext();
		boolean isWap = ProxyUtils.isWapNetwork(appContext);
		HttpURLConnection conn = null;
		if (isWap) {
			String proxyHost = ProxyUtils.getProxyHost(appContext);
			int proxyPort = ProxyUtils.getProxyPort(appContext);
			InetSocketAddress socketAddr = new InetSocketAddress(proxyHost, proxyPort);
			Proxy proxy = new Proxy(Proxy.Type.HTTP, socketAddr);
			conn = (HttpURLConnection) url.openConnection(proxy);
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		return conn;
	}
	
	/**
	 * Wraps the connection's response stream as an HttpEntity.
	 */
	private static HttpEntity toEntity(HttpURLConnection connection) throws Exception {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		try {
			// HttpURLConnection throws here for error statuses such as 404, so the error stream is
			// used instead and the error body still reaches the handler; it may be null when there
			// is no body.
			inputStream = connection.getInputStream();
		} catch (IOException ioe) {
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);
		// The length is -1 when the server did not state it.
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}

	/**
	 * Sets the request method and, for POST, writes the body.
	 */
	private static void applyMethod(HttpURLConnection connection, int method, HttpEntity body, String bodyContentType) throws Exception {
		// Any other value throws.
		switch (method) {
		case Request.Method.GET:
			connection.setRequestMethod("GET");
			break;
		case Request.Method.POST:
			connection.setRequestMethod("POST");
			writeBody(connection, body, bodyContentType);
			break;
		default:
			throw new IllegalStateException("Unknown method type[" + method + "]");
		}
	}

	/**
	 * Sets the body's content type and writes the body.
	 */
	private static void writeBody(HttpURLConnection connection, HttpEntity body, String bodyContentType) throws Exception {
		// A POST with a null body sends no body and no Content-Type header.
		if (body != null) {
			connection.setDoOutput(true);
			connection.addRequestProperty(HTTP.CONTENT_TYPE, bodyContentType);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			body.writeTo(out);
			// Closing the stream finishes the upload; the response is then read by getResponseCode
			// in execute.
			out.close();
		}
	}
}
