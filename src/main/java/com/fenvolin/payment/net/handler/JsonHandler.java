/*
 * Turns a decoded response string into a JSON object or array and routes it to handleJsonObject or
 * handleJsonArray, both empty hooks for subclasses. onStringSuccess is final, so every success
 * goes through parseBody. An empty body, non-JSON text, a parse exception or a thrown Error ends
 * in onStringFailure instead. The private dispatch methods only forward, so a subclass changes
 * behaviour by overriding the public hooks.
 */
package com.fenvolin.payment.net.handler;

import android.text.TextUtils;

import com.fenvolin.payment.net.excepiton.ProxyEmptyError;
import com.fenvolin.payment.net.excepiton.JsonFormatError;
import com.fenvolin.payment.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <pre>
 * 
 * @描述：处理服务器响应为json对象的业务
 * 
 * </pre>
 */
public class JsonHandler extends StringHandler {

	/**
	 * Reached for each body that parses to a JSON object.
	 */
	public void handleJsonObject(HttpRequest httpRequest, int responseCode, Header[] headers,
			JSONObject jsonResponse) {
	}

	public void handleJsonArray(HttpRequest httpRequest, int responseCode, Header[] headers,
			JSONArray jsonResponse) {
	}

	/**
	 * @说明：字符串处理失败回调
	 * @param httpRequest
	 *            http请求对象
	 * @param responseCode
	 *            http响应码
	 * @param headers
	 *            http头
	 * @param responseContent
	 *            响应数据
	 * @param error
	 *            异常信息
	 */
	@Override
	public void onStringFailure(HttpRequest httpRequest, int responseCode, Header[] headers,
			String responseContent, Throwable error) {
	}

	/**
	 * @说明：派发Json对象数据
	 * @param httpRequest
	 *            http请求对象
	 * @param responseCode
	 *            http响应码
	 * @param headers
	 *            http头
	 * @param jsonResponse
	 *            json响应结果
	 */
	private void dispatchJsonObject(HttpRequest httpRequest, int responseCode, Header[] headers,
			JSONObject jsonResponse) {
		handleJsonObject(httpRequest, responseCode, headers, jsonResponse);
	}

	/***
	 * @说明：派发Json数组数据
	 */
	private void dispatchJsonArray(HttpRequest httpRequest, int responseCode, Header[] headers,
			JSONArray jsonResponse) {
		handleJsonArray(httpRequest, responseCode, headers, jsonResponse);
	}

	/**
	 * <pre>
	 * 处理服务器返回字符串时的异常处理时调用，内部使用,派发异常
	 * </pre>
	 * @param httpRequest
	 *            http请求对象
	 * @param responseCode
	 *            http响应码
	 * @param headers
	 *            http头
	 * @param responseContent
	 *            响应数据
	 * @param error
	 *            异常信息
	 */
	private void dispatchStringFailure(HttpRequest httpRequest, int responseCode, Header[] headers,
			String responseContent, Throwable error) {
		onStringFailure(httpRequest, responseCode, headers, responseContent, error);
	}

	/**
	 * <pre>
	 * 处理服务器成功返回字符串的回调方法，内部使用
	 * </pre>
	 * @param httpRequest
	 *            http请求对象
	 * @param responseCode
	 *            http响应码
	 * @param headers
	 *            http头
	 * @param responseContent
	 *            响应结果
	 */
	@Override
	public final void onStringSuccess(HttpRequest httpRequest, int responseCode, Header[] headers,
			String responseContent) {

		try {
			// Null or empty content becomes a ProxyEmptyError, which the catch below passes to
			// onStringFailure with the original content.
			if (TextUtils.isEmpty(responseContent)) {
				throw new ProxyEmptyError(
						"Request was successful, but parse the response data returned empty");
			}
			// Malformed text that starts with a brace, such as "{abc", makes parseBody throw a
			// JSONException, which is also routed to onStringFailure.
			Object jsonResp = parseBody(responseContent);
			if (jsonResp == null) {
				throw new JsonFormatError("Response cannot be parsed as JSON data，data["
						+ responseContent + "]");
			} else if (jsonResp instanceof JSONObject) {
				JSONObject jsonObjRes = (JSONObject) jsonResp;
				dispatchJsonObject(httpRequest, responseCode, headers, jsonObjRes);
			} else if (jsonResp instanceof JSONArray) {
				JSONArray jsonArrRes = (JSONArray) jsonResp;
				dispatchJsonArray(httpRequest, responseCode, headers, jsonArrRes);
			} else if (jsonResp instanceof String) {
				// Plain text such as "OK" comes back as its trimmed self, and that trimmed string,
				// not the original, is passed as the failure content.
				dispatchStringFailure(
						httpRequest,
						responseCode,
						headers,
						(String) jsonResp,
						new JSONException("Response cannot be parsed as JSON data，data["
								+ jsonResp + "]"));
			} else {
				dispatchStringFailure(httpRequest, responseCode, headers, responseContent,
						new JSONException("Unexpected response type "
								+ jsonResp.getClass().getName()));
			}
		} catch (Exception ex) {
			// The dispatch calls sit inside this try, so an exception or Error thrown by a
			// subclass hook is also reported through onStringFailure rather than escaping.
			dispatchStringFailure(httpRequest, responseCode, headers, responseContent, ex);
		} catch (Error er) {
			dispatchStringFailure(httpRequest, responseCode, headers, responseContent, er);
		}
	}

	/**
	 * <pre>
	 * 解析返回结果，内部使用
	 * </pre>
	 * 
	 * @param responseBody
	 *            解码后的字符串结果
	 * @return 对象可以是 JSONObject 或 JSONArray 或 String
	 * @throws JSONException
	 */
	private Object parseBody(String responseBody) throws JSONException {
		Object result = null;
		// Null or empty input returns null without parsing.
		if (TextUtils.isEmpty(responseBody)) {
			return result;
		}
		result = responseBody;
		responseBody = responseBody.trim();
		// Only text that starts with a brace or bracket after trimming is parsed. For example, "
		// [1,2] " becomes a JSONArray, while anything else is returned as the trimmed string.
		if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
			result = new JSONTokener(responseBody).nextValue();
		}
		if (result == null) {
			result = responseBody;
		}
		return result;
	}

}
