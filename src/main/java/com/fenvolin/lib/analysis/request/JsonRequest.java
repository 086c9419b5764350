/*
 * Supplies ApiRequest's response handler, a JsonResponseHandler whose parse, error and result
 * hooks forward to the enclosing request's parseResponse, onError and onSuccess. Subclasses then
 * only build the request and parse the JSON.
 */
package com.fenvolin.lib.analysis.request;

import com.fenvolin.lib.analysis.net.callback.ResponseError;
import com.fenvolin.lib.analysis.net.callback.ResponseHandler;
import com.fenvolin.lib.analysis.net.request.JsonResponseHandler;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class JsonRequest<T> extends ApiRequest<T> {

	public JsonRequest(Map<String, String> params, Callback<T> callback) {
		super(params, callback);
	}

	@Override
	protected ResponseHandler createHandler() {
		return new JsonResponseHandler<T>() {
			@Override
			protected T parseResponse(JSONObject jsonObj) throws Exception {
				return JsonRequest.this.parseResponse(jsonObj);
			}

			@Override
			protected void onError(Header[] headers, ResponseError error) {
				JsonRequest.this.onError(error);
			}

			@Override
			protected void onResult(Header[] headers, ResponseWrapper<T> responseEntity) {
				JsonRequest.this.onSuccess(headers, responseEntity);
			}
			
			@Override
			public void onCancel() {
				super.onCancel();
				// Dropping the callback on cancel means a result that still arrives is not
				// delivered, since ApiRequest skips a null callback.
				JsonRequest.this.callback = null;
			}
		};
	}
}
