/*
 * Turns raw JSON successes from BaseResponseHandler into parsed results or failures. Both
 * onSuccess overloads run the subclass's parseResponse. A non-null result goes to onRequestSuccess
 * inside a ResponseEntity carrying the response's path header. A null result or any thrown
 * exception becomes a RequestFailure with status 200, sent to onRequestFail. Transport failures
 * pass straight through onFailure, and the final overloads keep subclasses from skipping these
 * steps.
 */
package com.elvevik.fenvolin.data.bj;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.net.handler.BaseResponseHandler;
import com.fenvolin.net.handler.RequestFailure;
import com.fenvolin.net.request.Request;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 如果{@code parseResponse} 没有返回值，认为该请求失败。
 */
public abstract class AbsBusinessResponseHandler extends BaseResponseHandler {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public final void onSuccess(Request request, Header[] headers, JSONObject response) {
        try {
            //失败类型：1
            Object responseEntity = parseResponse(response);
            //失败类型：2
            if (responseEntity != null) {
                // The try block also covers onRequestSuccess, so if the subclass callback throws,
                // onRequestFail is then called for the same response.
                onRequestSuccess(headers, buildResponseEntity(responseEntity, headers));    //失败类型：3
            } else {
                // The failure message includes the full response text.
                sendRequestFail(request,
                    headers, new RequestFailure(request,
                        HttpStatus.SC_OK, new RuntimeException("Request was successful, but parse the response data returned empty，data["
                        + response.toString() + "]")));                                                                    // 失败类型：4
            }

        } catch (Exception e) {
            // Status 200 is recorded because the HTTP exchange itself succeeded; the exception is
            // kept as the cause.
            sendRequestFail(request, headers, new RequestFailure(request, HttpStatus.SC_OK, e));               //失败类型：5
        }
    }

    @Override
    public final void onSuccess(Request request, Header[] headers, JSONArray response) {
        try {
            // The result is discarded; this call throws for an empty array or a non-object first
            // element, such as [] or [1], which then fails with status 200.
            response.getJSONObject(0);
            Object responseEntity = parseResponse(response);
            // 失败类型：2
            if (responseEntity != null) {
                onRequestSuccess(headers, buildResponseEntity(responseEntity, headers));    //失败类型：3
            } else {
                sendRequestFail(request,
                    headers, new RequestFailure(request,
                        HttpStatus.SC_OK, new RuntimeException("Request was successful, but parse the response data returned empty，data["
                        + response.toString() + "]")));    //失败类型：4
            }
        } catch (Exception e) {
            sendRequestFail(request, headers,
                new RequestFailure(request, HttpStatus.SC_OK, e));                                          //失败类型：5
        }
    }

    @Override
    public void onFailure(Request request, Header[] headers, RequestFailure responseError) {
        sendRequestFail(request, headers, responseError);
    }

    /**
     * path stays null when the header is absent or empty.
     */
    private ResponseEntity buildResponseEntity(Object response, Header[] headers) {
        ResponseEntity responseEntity = new ResponseEntity();
        responseEntity.response = response;

        String path = getPath(headers);
        if (!TextUtils.isEmpty(path)) {
            responseEntity.path = path;
        }

        return responseEntity;
    }
    
    /**
     * 发送失败消息
     */
    private void sendRequestFail(Request request, Header[] headers, RequestFailure responseError) {
        onRequestFail(headers, responseError);
    }

    private String getPath(Header[] headers) {
        return getHeaderValue(headers, "path");
    }
    /**
     * Returns the value of the first header whose name matches ignoring case, so Path and PATH
     * both match; null headers give null.
     */
    private String getHeaderValue(Header[] headers, String name) {
        if (headers == null || TextUtils.isEmpty(name)) {
            return null;
        }

        for (int i = 0; i < headers.length; i++) {
            if (headers[i].getName().equalsIgnoreCase(name)) {
                return headers[i].getValue();
            }
        }
        return null;
    }
    /**
     * 网络请求成功回调
     */
    protected abstract void onRequestSuccess(Header[] headers, Object object);

    /**
     * 网络请求失败回调
     */
    protected abstract void onRequestFail(Header[] headers, RequestFailure requestFailure);

    /**
     * 解析请求返回的数据
     *  @param json 网络请求返回json数据
     */
    protected abstract Object parseResponse(final Object json) throws Exception;

    /**
     * RequestHandler unpacks this from Message.obj on success.
     */
    public static class ResponseEntity {
        /**
         * response data
         */
        public Object response;

        /**
         * value of the "path" response header
         */
        public String path;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }
}
