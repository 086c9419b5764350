package com.fenvolin.net.handler;

import android.text.TextUtils;

import com.fenvolin.net.excepiton.ParseError;
import com.fenvolin.net.excepiton.TimeoutError;
import com.fenvolin.net.request.Request;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 处理请求结果的异步处理类，已经封装了对象请求结果的JSON转换处理，请继承该类实现自己的结果异步处理方法
 *
 */
public class JsonResponseHandler extends ResponseHandler {

	/**
	 * 该方法处理http请求成功后返回的JSONObject信息，该方法和基类的任何一个方法都不会同时被调用
	 * 
	 * @param request
	 *            http响应的来源请求
	 * @param statusCode
	 *            HTTP请求返回的状态码
	 * @param headers
	 *            HTTP请求返回的响应头信息
	 * @param jsonObj
	 *            http请求返回的JSONObject对象
	 */
	public void onSuccess(Request request, int statusCode, Header[] headers, JSONObject jsonObj) {

	}

	/**
	 * 该方法处理http请求成功后返回的JSONArray信息，该方法和基类的任何一个方法都不会同时被调用
	 * 
	 * @param request
	 *            http响应的来源请求
	 * @param statusCode
	 *            HTTP请求返回的状态码
	 * @param headers
	 *            HTTP请求返回的响应头信息
	 * @param jsonArray
	 *            http请求返回的JSONArray对象
	 */
	public void onSuccess(Request request, int statusCode, Header[] headers, JSONArray jsonArray) {

	}

	/**
	 * 该方法处理http请求失败后的原始响应数据信息，该方法和基类的任何一个方法都不会同时被调用
	 * 
	 * @param request
	 *            http响应的来源请求
	 * @param statusCode
	 *            HTTP请求返回的状态码
	 * @param headers
	 *            HTTP请求返回的响应头信息
	 * @param responseBody
	 *            请求响应的内容
	 * @param error
	 *            请求的异常信息
	 */
	@Override
	public void onFailure(Request request, int statusCode, Header[] headers, String responseBody, Throwable error) {

	}

	
	/**
	 * 请求成功后，将解析后的JSON数据交给追踪类分别执行
	 * @param request
	 * @param statusCode
	 * @param headers
	 * @param jsonObj
	 */
	private void onRequestSuccess(Request request, int statusCode, Header[] headers, JSONObject jsonObj) {
		onSuccess(request, statusCode, headers, jsonObj);
	}

	
	/**
	 * 请求成功后，将解析后的JSON数据交给追踪类分别执行
	 * @param request
	 * @param statusCode
	 * @param headers
	 * @param jsonArray
	 */
	private void onRequestSuccess(Request request, int statusCode, Header[] headers, JSONArray jsonArray) {
		onSuccess(request, statusCode, headers, jsonArray);
	}

	
	/**
	 * 将请求失败后，原始数据交给追踪类自行处理
	 * @param request
	 * @param statusCode
	 * @param headers
	 * @param content
	 * @param error
	 */
	private void onRequestFailure(Request request, int statusCode, Header[] headers, String content, Throwable error) {
		onFailure(request, statusCode, headers, content, error);
	}


	/**
	 * 请求成功后，将JSON数据解析，根据返回类型将最终数据交给追踪类分别执行
	 * @param request
	 * @param statusCode
	 * @param headers
	 * @param responseContent
	 */
	@Override
	public final void onSuccess(Request request, int statusCode, Header[] headers, String responseContent) {
		try {
			if (TextUtils.isEmpty(responseContent)) {
				// An empty or null body counts as a failure. The TimeoutError is caught below and
				// passed to onFailure along with the original content.
				throw new TimeoutError("Request was successful, but parse the response data returned empty");
			}
			Object result = parse2JsonaObj(responseContent);
			
			if (result == null) {
				throw new ParseError("Response cannot be parsed as JSON data，data[" + responseContent + "]");
			}
			
			// 根据返回的数据类型，调用不同的回调方法
			// 成功时的回调方法
			if (result instanceof JSONObject) {
				result=(JSONObject) result;
				onRequestSuccess(request, statusCode, headers, (JSONObject) result);
			} else if (result instanceof JSONArray) {
				result = ((JSONArray) result);
				onRequestSuccess(request, statusCode, headers, (JSONArray) result);
			} else if(result instanceof String){
				// A String result means the trimmed body did not start with { or [. onFailure
				// receives that text untrimmed, as it was returned by parse2JsonaObj.
				onRequestFailure(request, statusCode, headers, (String) result,new JSONException("Response cannot be parsed as JSON data，data[" + result+ "]"));
			}else {
				onRequestFailure(request, statusCode, headers, responseContent,new JSONException("Unexpected response type " + result.getClass().getName()));
			}
		} catch (Exception e) {
			// Malformed JSON (JSONException) ends up here. So does any exception thrown from a
			// subclass onSuccess callback, which means onFailure can run after onSuccess has
			// already started.
			onRequestFailure(request, statusCode, headers, responseContent, e);
		} catch (Error error) {
			// Errors such as StackOverflowError on deeply nested JSON are also turned into
			// onFailure instead of propagating.
			onRequestFailure(request, statusCode, headers, responseContent, error);
		}
	}
	
	
	
	
	/**
	 * Returns null only for null or empty input. Example: "  ok" is returned as the String "  ok".
	 * " {\"a\":1}" becomes a JSONObject. "{abc" throws JSONException.
	 */
	private Object parse2JsonaObj(String responseBody)
			throws JSONException {
	    Object result = null;
	    // trim the string to prevent start with blank; only text starting with { or [ is handed to the JSON parser, anything else is returned as is
	    if(!TextUtils.isEmpty(responseBody)){
	    	result = responseBody;
	    	String jsonString = responseBody.trim();
		    if(jsonString.startsWith("{") || jsonString.startsWith("[")){
		        result = new JSONTokener(jsonString).nextValue();
		    }
		    if(result == null){
		        result = jsonString;
		    }
	    }
	    return result;
	}

}
