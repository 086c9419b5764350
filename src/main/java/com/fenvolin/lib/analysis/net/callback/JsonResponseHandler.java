/*
 * Parses a decoded string body into org.json values and routes it by type. The final onSuccess
 * rejects empty text with TextRequestError and unparseable text with MessageRequestError. It then
 * calls onJsonObject for objects, onJsonArray for arrays and onFailure for anything else. Any
 * Exception or Error thrown in these steps, including from the subclass callbacks, also lands in
 * onFailure with the original string. The defaults do nothing; ApiResponseHandler overrides them.
 */
package com.fenvolin.lib.analysis.net.callback;

import android.text.TextUtils;

import com.fenvolin.lib.analysis.net.excepiton.MessageRequestError;
import com.fenvolin.lib.analysis.net.excepiton.TextRequestError;
import com.fenvolin.lib.analysis.net.request.Request;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResponseHandler extends StringResponseHandler {

    public void onJsonObject(final Request request, final int statusCode, final Header[] headers, final JSONObject response) {
    }

    public void onJsonArray(final Request request, final int statusCode, final Header[] headers, final JSONArray response) {
    }

    @Override
    public void onFailure(final Request request, final int statusCode, final Header[] headers, final String response, final Throwable error) {
    }

    private void dispatchJsonObject(final Request request, final int statusCode, final Header[] headers, final JSONObject response) {
        onJsonObject(request, statusCode, headers, response);
    }

    private void dispatchJsonArray(final Request request, final int statusCode, final Header[] headers, final JSONArray response) {
        onJsonArray(request, statusCode, headers, response);
    }

    private void dispatchFailure(final Request request, final int statusCode, final Header[] headers, final String response, final Throwable error) {
        onFailure(request, statusCode, headers, response, error);
    }

    @Override
    public final void onSuccess( final Request request, final int statusCode, final Header[] headers, final String response) {
        Object jsonResponse = null;
        try {

            if(TextUtils.isEmpty(response)) {
                throw new TextRequestError("Request was successful, but parse the response data returned empty");
            }

            jsonResponse = parseJson(response);
            if(jsonResponse == null) {
                throw new MessageRequestError("Response cannot be parsed as JSON data，data[" + response + "]");
            }

            if (jsonResponse instanceof JSONObject) {
                dispatchJsonObject(request, statusCode, headers, (JSONObject) jsonResponse);
            } else if (jsonResponse instanceof JSONArray) {
                dispatchJsonArray(request, statusCode, headers, (JSONArray) jsonResponse);
            } else if (jsonResponse instanceof String) {
                dispatchFailure(request, statusCode, headers, (String) jsonResponse, new JSONException("Response cannot be parsed as JSON data，data[" + jsonResponse + "]"));
            } else {
                dispatchFailure(request, statusCode, headers, response, new JSONException("Unexpected response type " + jsonResponse.getClass().getName()));
            }
        } catch (Exception ex) {
            dispatchFailure(request, statusCode, headers, response, ex);
        } catch (Error error) {
            dispatchFailure(request, statusCode, headers, response, error);
        }

    }

    /**
     * Empty input gives null. Trimmed text starting with "{" or "[" goes through
     * JSONTokener.nextValue, which throws JSONException when malformed. Other text is returned
     * unparsed. Example: " [1,2] " becomes a JSONArray, while "ok" stays "ok".
     */
    private Object parseJson(final String response) throws JSONException {
        Object jsonResponse = null;
        if (TextUtils.isEmpty(response)) {
            return jsonResponse;
        }
        jsonResponse = response;
        String jsonString = response.trim();
        if (jsonString.startsWith("{") || jsonString.startsWith("[")) {
            jsonResponse = new JSONTokener(jsonString).nextValue();
        }
        if (jsonResponse == null) {
            jsonResponse = jsonString;
        }
        return jsonResponse;
    }

}
