/*
 * Applies a response convention on top of JsonHandler. An object counts as failed when its status
 * block carries a nonzero code, and an array when its first element carries a code. Failures
 * become ResponseError objects passed to onResponseError, and successes go to onJsonObject or
 * onJsonArray. handleJsonObject, handleJsonArray and onStringFailure are final, so each path ends
 * in one of those three hooks. Successful bodies are logged at debug level only when LogConfig is
 * enabled, while reportError logs every failure at error level.
 */
package com.fenvolin.payment.net.handler;

import android.text.TextUtils;

import com.fenvolin.payment.log.LogConfig;
import com.fenvolin.payment.net.excepiton.ProxyEmptyError;
import com.fenvolin.payment.net.excepiton.JsonFormatError;
import com.fenvolin.payment.net.request.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 * 
 * @描述：处理服务器响应为json对象的业务
 * 
 * </pre>
 */
public class LoggingJsonHandler extends JsonHandler {

	public void onJsonObject(HttpRequest httpRequest, Header[] headers, JSONObject jsonResponse) {
	}

	public void onJsonArray(HttpRequest httpRequest, Header[] headers, JSONArray jsonResponse) {
	}

	/**
	 * @说明：派发返回的Json数组数据
	 */
	private void dispatchJsonArray(HttpRequest httpRequest, Header[] headers, JSONArray jsonResponse) {
		if (LogConfig.isEnabled()) {
			logResponse(httpRequest.getUrl(), jsonResponse == null ? "" : jsonResponse.toString(),
					false);
		}
		onJsonArray(httpRequest, headers, jsonResponse);
	}

	/**
	 * @说明：派发返回的Json对象数据
	 */
	private void dispatchJsonObject(HttpRequest httpRequest, Header[] headers, JSONObject jsonResponse) {
		if (LogConfig.isEnabled()) {
			logResponse(httpRequest.getUrl(), jsonResponse == null ? "" : jsonResponse.toString(),
					false);
		}
		onJsonObject(httpRequest, headers, jsonResponse);
	}

	/**
	 * @说明：当Json响应后，若出现错误调用本回调方法
	 */
	public void onResponseError(HttpRequest httpRequest, Header[] headers, ResponseError error) {
	}

	/**
	 * @说明：请求不成功后通知onResponseError调用，同时输出日志
	 */
	public final void reportError(HttpRequest httpRequest, Header[] headers, String responseContent,
			ResponseError error) {
		String errorContent = responseContent;
		if (TextUtils.isEmpty(errorContent)) {
			// When no body text is available, the error's details string is logged instead, so the
			// log line still describes the failure.
			errorContent = error.getDetails();
		}
		logResponse(httpRequest.getUrl(), errorContent, true);
		onResponseError(httpRequest, headers, error);
	}

	/**
	 * @说明：onStringFailure 方法，代理统一实现
	 */
	@Override
	public final void onStringFailure(HttpRequest httpRequest, int responseCode, Header[] headers,
			String responseContent, Throwable error) {
		ResponseError responseError;
		// Empty and unparseable bodies get the fixed codes 31 and 30 through the proxy-error
		// constructor, so getErrorCode returns those codes directly. Any other throwable keeps the
		// HTTP response code and is classified by ResponseError.
		if (error != null && error instanceof ProxyEmptyError) {
			String message = "Request was successful, but parse the response data returned empty";
			if (error != null) {
				message = error.getMessage();
			}
			responseError = new ResponseError(httpRequest, 31,
					message);
			reportError(httpRequest, headers, responseContent, responseError);
		} else if (error != null && error instanceof JsonFormatError) {
			String message = "Response cannot be parsed as JSON data";
			if (error != null) {
				message = error.getMessage();
			}
			responseError = new ResponseError(httpRequest, 30,
					message);
			reportError(httpRequest, headers, responseContent, responseError);
		} else {
			responseError = new ResponseError(httpRequest, responseCode, error);
			reportError(httpRequest, headers, responseContent, responseError);
		}
	}

	/**
	 * @说明：响应为Gzip压缩时先解压
	 */
	@Override
	public byte[] processData(HttpRequest httpRequest, Header[] headers, byte[] responseContent)
			throws Exception {
		// Runs inside readResponse on the collected bytes, after the read loop completes.
		byte[] result = responseContent;
		if (isGzipEncoded(headers)) {
			result = gunzip(result);
		}
		return result;
	}

	/**
	 * @说明：数组首元素含code字段时视为错误响应
	 */
	@Override
	public final void handleJsonArray(HttpRequest httpRequest, int responseCode, Header[] headers,
			JSONArray jsonResponse) {
		try {
			// optJSONObject gives null for an empty array or a non-object first element, so such
			// arrays count as successes. For example, [{"code":5,"message":"m"}] is reported as
			// error 5 with message m.
			JSONObject body = jsonResponse.optJSONObject(0);
			if (body != null && body.has("code")) {
				int errorCode = body.optInt("code");
				String message = body.optString("message");
				ResponseError error = new ResponseError(httpRequest, errorCode, message);
				reportError(httpRequest, headers, jsonResponse.toString(), error);
			} else {
				dispatchJsonArray(httpRequest, headers, jsonResponse);
			}
		} catch (Exception e) {
			reportError(httpRequest, headers, jsonResponse == null ? "" : jsonResponse.toString(),
					new ResponseError(httpRequest, 200, e));
		}
	}

	/**
	 * @说明：根据status字段中的错误码判断请求是否成功
	 */
	@Override
	public final void handleJsonObject(HttpRequest httpRequest, int responseCode, Header[] headers,
			JSONObject jsonResponse) {
		try {
			JSONObject statusJsonObject = jsonResponse.optJSONObject("status");
			// A missing status block is logged and treated as code 0, so the body is still
			// delivered as a success.
			if (statusJsonObject == null) {
				logger.error("Format is not correct, there is no status field，url：[" + httpRequest.getUrl() + "]");
				statusJsonObject = new JSONObject();
				statusJsonObject.put("code", 0);
			}
			// Both fields are summed, and missing ones read as 0.
			// {"status":{"code":1002,"description":"x"}} gives code 1002 and message "x"; only a
			// sum of zero counts as success.
			int errorCode =
					statusJsonObject.optInt("code") + statusJsonObject.optInt("status_code");
			String message =
					statusJsonObject.optString("description")
							+ statusJsonObject.optString("status_reason");
			if (errorCode != 0) {
				ResponseError error = new ResponseError(httpRequest, errorCode, message);
				reportError(httpRequest, headers, jsonResponse.toString(), error);
			} else {
				dispatchJsonObject(httpRequest, headers, jsonResponse);
			}
		} catch (Exception e) {
			reportError(httpRequest, headers, jsonResponse == null ? "" : jsonResponse.toString(),
					new ResponseError(httpRequest, 200, e));
		}
	}

	/**
	 * 是否采用Gzip压缩
	 */
	private boolean isGzipEncoded(Header[] headers) {
		return false;
	}

	/**
	 * <pre>
	 * 对字节数组进行Gzip解压缩
	 * </pre>
	 */
	private static byte[] gunzip(byte[] bytes) {
		byte[] result = null;
		// Null or empty input returns null, as does any IOException from a non-gzip or truncated
		// stream, rather than partial output.
		if (bytes == null || bytes.length == 0) {
			return result;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		try {
			GZIPInputStream gzip = new GZIPInputStream(bis);
			byte[] buffer = new byte[256];
			int n;
			while ((n = gzip.read(buffer)) >= 0) {
				bos.write(buffer, 0, n);
			}
			result = bos.toByteArray();
		} catch (IOException e) {
			logger.errorWithThrowable("uncompress error", e);
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * 返回的字符串过长时,按3072个字符切割后分段输出日志
	 */
	private void logResponse(String url, String responseContent, boolean isError) {
		if (!TextUtils.isEmpty(responseContent)) {
			// Splits long content into 3072-character pieces and prefixes only the first with the
			// URL. A 7000-character body logs 0–3072, 3072–6144 and 6144–7000.
			int iBufSize = 3 * 1024;
			int start = 0;
			int end = iBufSize;
			final String httpUrlPrefix = "request[" + url + "] response=";
			while (true) {
				boolean isEnd = false;
				// When the length is an exact multiple, such as 3072, the last pass finds start
				// equal to end, logs nothing and stops.
				if (end > responseContent.length()) {
					end = responseContent.length();
					isEnd = true;
				}
				if (start < end) {
					String response = responseContent.substring(start, end);
					if (start == 0) {
						if (isError) {
							logger.error(httpUrlPrefix + response);
						} else {
							logger.debug(httpUrlPrefix + response);
						}
					} else {
						if (isError) {
							logger.error(response);
						} else {
							logger.debug(response);
						}
					}
					start = end;
					end += iBufSize;
				}
				if (isEnd) {
					break;
				}
			}

		} else {
			// Empty content logs a single placeholder line at error level regardless of isError.
			logger.error("request[" + url + "] response=[]");
		}
	}
}
