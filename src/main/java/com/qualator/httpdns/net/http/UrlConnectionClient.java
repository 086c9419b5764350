/*
 * Sends a POST with optional headers and a raw body through HttpURLConnection, with 10-second
 * connect and read timeouts. It returns the body decoded as UTF-8 plus the first value of each
 * response header. A non-200 status raises HttpRequestException, and I/O failures propagate as
 * IOException. Any other exception is printed only in debug mode, and an empty HttpDnsResponse is
 * returned. An opened connection is disconnected on every path.
 */
package com.qualator.httpdns.net.http;

import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.HttpDnsResponse;
import com.qualator.httpdns.net.HttpClient;
import com.qualator.httpdns.net.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class UrlConnectionClient implements HttpClient {
	@Override
	public HttpDnsResponse execute(String url, Map<String, String> head, byte[] body) throws HttpRequestException, IOException {
		HttpDnsResponse dnsResponse = new HttpDnsResponse();
		HttpURLConnection conn = null;
		try {
			URL requestUrl = new URL(url);
			conn = (HttpURLConnection) requestUrl.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			//请求方法设置为 post
			conn.setRequestMethod("POST");
			//设置请求头数据
			if (head != null && head.size() != 0) {
				for (Map.Entry<String, String> entry : head.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			conn.connect();
			//设置请求体数据。二进制流数据
			if (body != null) {
				// A null body sends the POST with no payload.
				DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
				dos.write(body);
				dos.flush();
			}
			// Only exactly 200 counts as success; any other code, even another 2xx, throws.
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				byte[] result = readAll(is);
				String responseStr = new String(result,"UTF-8");
				dnsResponse.setResponseStr(responseStr);
				//解析所有的header
				Map<String, List<String>> headMap = conn.getHeaderFields();
				for (Map.Entry<String, List<String>> entry : headMap.entrySet()) {
					//取第一个
					if (entry.getValue().size() > 0) {
						dnsResponse.addResponseHeader(entry.getKey(), entry.getValue().get(0));
					}
				}
			}else {
				throw new HttpRequestException("http code is not 200,should close sdk");
			}
		} catch (HttpRequestException requestError){
			// These two are rethrown unchanged so they reach the caller instead of falling into
			// the catch-all for Exception below.
			throw requestError;
		}catch (IOException ioError) {
			throw ioError;
		} catch (Exception e) {
			// On this path responseStr is never set, so the caller receives a response with no
			// body.
			if (CoreDNS.getInstance().isDebug()) {
				e.printStackTrace();
			}
		} finally {
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return dnsResponse;
	}

	/**
	 * 数据流读取成字节
	 */
	private byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		copy(input, output);
		return output.toByteArray();
	}

	private long copy(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024 * 2];
		return copyBuffered(input, output, buffer);
	}

	private long copyBuffered(InputStream input, OutputStream output, byte[] buffer) throws IOException {
		long count = 0;
		int n;
		// read returns -1 at end of stream and may fill less than the whole buffer, so only n
		// bytes are written each pass.
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
}
