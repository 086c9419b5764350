/*
 * Runs one payment call end to end: execute builds an HttpRequest for the subclass's getUrl(),
 * fills its body from postData, and hands it to RequestSender with a JSON handler. A parsed reply
 * or a response error is routed to deliverSuccess or deliverFailure, and both post to the main
 * looper, so the callback runs on the UI thread whatever thread called execute. Subclasses supply
 * the URL and the parser, and may switch on encryption or empty-reply tolerance. appId is static
 * and shared by every request, and it is read when execute runs, so an encrypted request carries
 * whatever setAppId last stored.
 */
package com.fenvolin.payment.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.payment.net.RequestSender;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.net.handler.LoggingJsonHandler;
import com.fenvolin.payment.net.handler.ResponseError;
import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.request.error.RequestError;
import com.fenvolin.payment.util.RequestUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Base of the payment requests: posts the parameters to getUrl() (in the encrypted form when
 * isCryptoRequired()), parses the "result" of a successful reply with parseResponse and hands the
 * result or the error to the callback on the main thread.
 */
public abstract class RequestCallbacks<T> {

    /** Result of one request. */
    public interface RequestCallback<T> {
        void onSuccess(T response);

        void onFailure(RequestError error);
    }

    /** The same callback, its failure named onError. */
    public interface Callback<T> extends RequestCallback<T> {
        /**
         * Callback implementers write only onError, because the default onFailure forwards to it.
         */
        void onError(RequestError error);

        @Override
        default void onFailure(RequestError error) {
            onError(error);
        }
    }

    /**
     * Bound to Looper.getMainLooper() when the class loads, so posting to it works from any
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String appId = "";

    protected final Context context;
    protected final Map postData;
    protected final RequestCallback<T> callback;

    public RequestCallbacks(Context context, Map postData, RequestCallback<T> callback) {
        this.context = context;
        this.postData = postData;
        this.callback = callback;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    protected abstract String getUrl();

    protected abstract Object parseResponse(JSONObject data) throws Exception;

    protected boolean isCryptoRequired() {
        return false;
    }

    /** An empty reply counts as success (with a null result). */
    protected boolean allowsEmptyResponse() {
        return false;
    }

    public TaskHandle execute() {
        HttpRequest request = new HttpRequest(context, getUrl());
        request.setMethod(1);
        String body;
        if (isCryptoRequired()) {
            Map<String, String> header = new HashMap<String, String>();
            header.put("appId", appId);
            // The header map holds only appId, and RequestUtils builds the encrypted body from it
            // and postData. A null result becomes an empty body below.
            body = RequestUtils.buildEncryptedPostData(context, header, postData, null);
        } else {
            // The plain form body comes from formOf, which skips null values and URL-encodes keys
            // and values. For example, {a=1, b=x y} gives a=1&b=x+y, with pairs in the map's
            // iteration order.
            body = formOf(postData);
        }
        try {
            // The StringEntity constructor declares a checked exception. It is rethrown unchecked,
            // so execute fails before anything is sent.
            request.setBody(new StringEntity(body == null ? "" : body, "UTF-8"));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        TaskHandle handle = RequestSender.performRequest(request, new LoggingJsonHandler() {
            @Override
            public void onJsonObject(HttpRequest httpRequest, Header[] headers, JSONObject jsonResponse) {
                try {
                    // Any exception from parseResponse is reported as a ResponseError with status
                    // 200, because the HTTP reply itself arrived.
                    deliverSuccess((T) RequestCallbacks.this.parseResponse(jsonResponse));
                } catch (Exception e) {
                    deliverFailure(new ResponseError(httpRequest, 200, e));
                }
            }

            @Override
            public void onResponseError(HttpRequest httpRequest, Header[] headers, ResponseError error) {
                // An error counts as success with a null result only when the subclass opts in,
                // the error comes from the proxy and its code is 31. Every other error goes to
                // onFailure.
                if (allowsEmptyResponse() && error.isProxyError() && error.getErrorCode() == 31) {
                    deliverSuccess(null);
                } else {
                    deliverFailure(error);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // The tag pairs the subclass name with the request's sequence number, e.g.
        // "SendSmsRequest#7".
        handle.tag = getClass().getSimpleName() + "#" + request.getSequence();
        return handle;
    }

    private void deliverSuccess(final T result) {
        // The result is posted rather than called directly, so onSuccess runs later on the main
        // thread. A null callback just drops the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    private void deliverFailure(final ResponseError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Each failure is wrapped in a new RequestError before it is handed over.
                    callback.onFailure(new RequestError(error));
                }
            }
        });
    }

    private static String formOf(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                try {
                    // A separator goes in only before a pair that follows one already written, so
                    // skipped null values leave no stray '&'.
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (Exception ignore) {
                }
            }
        }
        return sb.toString();
    }
}
