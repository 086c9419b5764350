/*
 * Turns the JSON delivered by ApiResponseHandler into a typed result: parseResponse builds a T,
 * and a non-null T is wrapped together with any "path" response header and handed to onResult. A
 * null T or any exception becomes a ResponseError with status 200. Transport errors and parse
 * errors both pass through handleError, which calls onError before logging.
 */
package com.fenvolin.lib.analysis.net.request;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.net.callback.ApiResponseHandler;
import com.fenvolin.lib.analysis.net.callback.ResponseError;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class JsonResponseHandler<T> extends ApiResponseHandler {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

    @Override
	public final void onJsonObject(Request request, Header[] headers, JSONObject json) {
		try {
			T t = parseResponse(json);
			if (t != null) {
				ResponseWrapper<T> response = new ResponseWrapper<T>();
				response.data = t;
				String path = isEncrypted(headers);
				if(!TextUtils.isEmpty(path)) {
				  response.path = path;
				}
				onResult(headers, response);
			} else {
				// A null parse result counts as a failure, with the JSON text placed in the
				// message.
				handleError(request, headers, new ResponseError(request, 200, new RuntimeException(
						"Request was successful, but parse the response data returned empty，data[" + json.toString() + "]")));
			}
		} catch (Exception e) {
			handleError(request, headers, new ResponseError(request, 200, e));
		}
	}

	@Override
	public final void onResponseError(Request request, Header[] headers, ResponseError error) {
		handleError(request, headers, error);		
	}

	private void handleError(Request request,Header[] headers, ResponseError error) {
		onError(headers, error);
		// onError always runs first, even for a null error; only the logging is guarded.
		if (error != null) {
			LOG.error(error.toString());
		}
	}

	protected abstract T parseResponse(JSONObject json) throws Exception;

	protected abstract void onError(Header[] headers, ResponseError error);

	protected abstract void onResult(Header[] headers, ResponseWrapper<T> wrapper);

	/**
	 * Holds the parsed data and the path header value, which stays null when that header is
	 * absent.
	 */
	public static class ResponseWrapper<ResponseType> {
		public ResponseType data;
		public String path;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}
	}

	public static class ErrorWrapper {
		public ResponseError error;

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}
	}

	private String isEncrypted(Header[] headers) {
    	return getHeaderValue(headers,"path");
    }
    
    /**
     * Header names match case-insensitively and the first match wins; null headers or an empty key
     * give null.
     */
    private String getHeaderValue(Header[] headers,String headKey) {
    	String value = null;
    	if(headers == null || TextUtils.isEmpty(headKey)) {
    		return null;
    	}
    	for(int i=0;i< headers.length;i++) {   		
    		if(headers[i].getName().equalsIgnoreCase(headKey)) {	
    			return headers[i].getValue();
    		}
    	}
    	return value;
    }
}
