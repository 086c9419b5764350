/*
 * Base for requests that post their parameters and report the outcome to a Callback. execute
 * builds the request through the subclass's createRequest and starts it with HttpLauncher, using
 * the subclass's handler, and keeps the returned TaskHandle in call. The handler later reports
 * through onError or onSuccess. Each of these passes the result on only while call is set and not
 * canceled, then clears call.
 */
package com.fenvolin.lib.analysis.request;

import android.content.Context;

import com.fenvolin.lib.analysis.net.HttpLauncher;
import com.fenvolin.lib.analysis.net.TaskHandle;
import com.fenvolin.lib.analysis.net.callback.ResponseError;
import com.fenvolin.lib.analysis.net.callback.ResponseHandler;
import com.fenvolin.lib.analysis.net.request.JsonResponseHandler;
import com.fenvolin.lib.analysis.net.request.Request;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.identity.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class ApiRequest<T> {

	public interface Callback<T> {
		void onError(JsonResponseHandler.ErrorWrapper error);
		void onSuccess(T data);
	}

	protected Map<String, String> params;
	/**
	 * JsonRequest's handler sets this to null on cancel; after that neither delivery method calls
	 * it.
	 */
	protected volatile Callback<T> callback;

	protected TaskHandle call;

	public ApiRequest(Map<String, String> params, Callback<T> callback) {
		this.params = params;
		this.callback = callback;
	}
	
	public TaskHandle execute() {
		Request req = buildRequest();
		// With no app context nothing is sent and null is returned, so callers must check the
		// handle before using it.
		if (req == null) {
			return null;
		}
		ResponseHandler handler = createHandler();
		call = HttpLauncher.execute(req, handler);
		return call;
	}

	protected void onError(ResponseError error) {
		if (callback != null && call!=null && !call.isCanceled()) {
			JsonResponseHandler.ErrorWrapper err = new JsonResponseHandler.ErrorWrapper();
			err.error = error;
			callback.onError(err);
		}
		// Clearing call turns any later delivery for the same run into a no-op, because both
		// delivery methods need a non-null call.
		call = null;
	}

	protected void onSuccess(Header[] headers, JsonResponseHandler.ResponseWrapper<T> response) {
		if (callback != null && call!=null && !call.isCanceled() ) {
			callback.onSuccess(response.data);
		}
		call = null;
	}

	protected Request buildRequest() {
		Context ctx = CommonUtils.appContext;
	    if (ctx == null) {
            return null;
        }
		HeaderRequest req = createRequest(ctx);
		if (params == null) {
			params = new HashMap<>();
		}
		req.addPostParams(params);
		return req;
	}

	protected abstract HeaderRequest createRequest(Context ctx);
	protected abstract ResponseHandler createHandler();
	protected abstract T parseResponse(JSONObject jsonObj) throws Exception;
}
