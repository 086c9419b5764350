/*
 * Logs each OkHttp call to the Android log: the request line, headers and body, then the response
 * status with elapsed time, headers and body, as far as the level allows. Before printing, a body
 * is decrypted through VapClient's decryptor with the X-SignKey value, gunzipped when X-Gzip is
 * "1" and pretty-printed as JSON. Failures while decoding a body are printed as stack traces and
 * never stop the call.
 */
package com.qualator.network.vap.interceptor;

import com.alibaba.fastjson.JSON;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.VapUtils;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public class LoggerInterceptor implements Interceptor {

	private static final Charset utf8 = Charset.forName("UTF-8");
	private volatile Level level = Level.BODY;
	private final Logger logger;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public LoggerInterceptor() {
		this(Logger.DEFAULT);
	}

	public LoggerInterceptor(Logger logger) {
		this.logger = logger;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		// Copied once so a single call logs at one level throughout.
		Level level = this.level;

		Request request = chain.request();
		if (level == Level.NONE) { return chain.proceed(request); }

		boolean logBody = level == Level.BODY;
		// BODY implies headers; BASIC logs only the start and end lines.
		boolean logHeaders = logBody || level == Level.HEADERS;

		RequestBody requestBody = request.body();
		boolean hasRequestBody = requestBody != null;

		Connection connection = chain.connection();
		// With no connection, as for an application interceptor, the line shows HTTP/1.1.
		Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
		String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
		if (!logHeaders && hasRequestBody) {
			// Only at BASIC is the body size put on the start line; contentLength is -1 when
			// unknown.
			requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
		}
		logger.log(requestStartMessage);

		if (logHeaders) {
			if (hasRequestBody) {
				if (requestBody.contentType() != null) {
					logger.log("Content-Type: " + requestBody.contentType());
				}
				if (requestBody.contentLength() != -1) {
					logger.log("Content-Length: " + requestBody.contentLength());
				}
			}

			Headers headers = request.headers();
			for (int i = 0, count = headers.size(); i < count; i++) {
				String name = headers.name(i);
				// Skip headers from the request body as they are explicitly
				// logged above.
				if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
					logger.log(name + ": " + headers.value(i));
				}
			}
			// Any exception from writing, decrypting, gunzipping or parsing the body is caught
			// here, so the request still proceeds; a body that is not JSON logs no END line.
			try {

				if (!logBody || !hasRequestBody) {
					logger.log("--> END " + request.method());
				} else if (hasEncodedBody(request.headers())) {
					logger.log("--> END " + request.method() + " (encoded body omitted)");
				} else {
					// The body is copied into a separate buffer for logging; chain.proceed writes
					// it again when sending.
					Buffer buffer = new Buffer();
					requestBody.writeTo(buffer);

					Charset charset = utf8;
					MediaType contentType = requestBody.contentType();
					if (contentType != null) {
						contentType.charset(utf8);
					}

					// 按X-SignKey和X-Gzip还原body内容
					byte[] jsonBs = buffer.readByteArray();
					// headers still holds the request headers; decryption with a non-empty
					// X-SignKey comes first, then gunzip only when X-Gzip is exactly "1".
					String gzipHeader = headers.get("X-Gzip");
					String signkey = headers.get("X-SignKey");
					if (VapUtils.isNotEmpty(signkey)) {
						jsonBs = VapClient.getDecryptor().decrypt(jsonBs, signkey);
					}
					if ("1".equals(gzipHeader)) {
						jsonBs = VapUtils.gunzip(jsonBs);
					}

					logger.log("");
					logger.log(JSON.toJSONString(JSON.parse(jsonBs), true));
					logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Elapsed time covers the rest of the chain, including the network exchange.
		long startNs = System.nanoTime();
		Response response = chain.proceed(request);
		long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

		ResponseBody responseBody = response.body();
		long contentLength = responseBody.contentLength();
		String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
		logger.log(
				"<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? ", "
						+ bodySize + " body" : "") + ')');

		if (logHeaders) {
			Headers headers = response.headers();
			for (int i = 0, count = headers.size(); i < count; i++) {
				logger.log(headers.name(i) + ": " + headers.value(i));
			}

			// hasBody is false for responses such as replies to HEAD and 204 or 304 responses,
			// which end without a body.
			if (!logBody || !HttpHeaders.hasBody(response)) {
				logger.log("<-- END HTTP");
			} else if (hasEncodedBody(response.headers())) {
				logger.log("<-- END HTTP (encoded body omitted)");
			} else {
				BufferedSource source = responseBody.source();
				// Buffering the whole body in the source and reading from a clone leaves the bytes
				// in place, so the caller can still read the response body.
				source.request(Long.MAX_VALUE); // Buffer the entire body.
				Buffer buffer = source.buffer();

				Charset charset = utf8;
				MediaType contentType = responseBody.contentType();
				if (contentType != null) {
					try {
						contentType.charset(utf8);
					} catch (UnsupportedCharsetException e) {
						logger.log("");
						logger.log("Couldn't decode the response body; charset is likely malformed.");
						logger.log("<-- END HTTP");

						// Returns early with the body buffered but unread.
						return response;
					}
				}

				
				try {
					// Zero skips decoding, but -1 (unknown length) still decodes whatever was
					// buffered.
					if (contentLength != 0) {
						logger.log("");
						// 按X-SignKey和X-Gzip还原body内容
						byte[] jsonBs = buffer.clone().readByteArray();
						// headers now refers to the response headers, so the response's own X-Gzip
						// and X-SignKey decide how its body is restored.
						String gzipHeader = headers.get("X-Gzip");
						String signkey = headers.get("X-SignKey");
						if (VapUtils.isNotEmpty(signkey)) {
							jsonBs = VapClient.getDecryptor().decrypt(jsonBs, signkey);
						}
						if ("1".equals(gzipHeader)) {
							jsonBs = VapUtils.gunzip(jsonBs);
						}

						logger.log("");
						logger.log(JSON.toJSONString(JSON.parse(jsonBs), true));
					}
					// buffer.size() is the count actually read, known even when the declared
					// length was -1.
					logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return response;
	}

	private boolean hasEncodedBody(Headers headers) {
		String contentEncoding = headers.get("Content-Encoding");
		return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
	}

	/** Controls the level of logging. */
	public enum Level {
		/** log nothing */
		NONE,
		/** log request and response line */
		BASIC,
		/** log headers */
		HEADERS,
		/** log bodies (plus headers) */
		BODY;

		static {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public interface Logger {
		void log(String message);

		/**
		 * Default sink writes each line to logcat at debug level under the tag VapLogger.
		 */
		Logger DEFAULT = new Logger() {
			@Override
			public void log(String message) {
				android.util.Log.d("VapLogger", message);
			}
		};
	}
}
