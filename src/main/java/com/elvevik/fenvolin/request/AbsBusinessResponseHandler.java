/*
 * Adapts the JSON callbacks of JsonResponseHandler to the two outcomes AbsBusinessRequest uses. A
 * parsed reply reaches onRequestSuccess wrapped in a ResponseEntity that also carries the reply's
 * path header, and every other outcome reaches onRequestFail as an ErrorInfo. Both JSON success
 * callbacks run the subclass parseResponse and treat a null result or any exception as a failure
 * reported with status 200, while transport failures keep their own status code. All failures pass
 * through sendRequestFail, which reduces a RequestFailure to its code and message.
 */
package com.elvevik.fenvolin.request;

import android.text.TextUtils;

import com.fenvolin.net.handler.JsonResponseHandler;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.net.handler.RequestFailure;
import com.fenvolin.net.request.Request;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AbsBusinessRequest(业务网络请求类的基类)实例使用的响应处理封装类
 */
public abstract class AbsBusinessResponseHandler extends JsonResponseHandler {
    /**
     * Case-insensitive lookup that returns the first header with that name; it returns null when
     * the array is null, the key is empty or nothing matches.
     */
    private String getHeaderValue(Header[] headers, String key) {
        if (headers != null && !TextUtils.isEmpty(key)) {
            for (int i = 0; i < headers.length; i++) {
                if (headers[i].getName().equalsIgnoreCase(key)) {
                    return headers[i].getValue();
                }
            }
        }
        return null;
    }

    private String getPath(Header[] headers) {
        return getHeaderValue(headers, "path");
    }

    @Override
    public final void onSuccess(Request request, int statusCode, Header[] headers, JSONArray response) {
        try {
            // Throws when the array is empty or its first element is not a JSON object, and the
            // catch below turns that into a failure; for example, a reply of [] never reaches
            // parseResponse.
            response.getJSONObject(0);
            Object obj = parseResponse(response);
            if (obj != null) {
                ResponseEntity res = new ResponseEntity();
                res.response = obj;

                // path stays null in the entity when the header is missing or empty.
                String path = getPath(headers);
                if (!TextUtils.isEmpty(path)) {
                    res.path = path;
                }

                // onRequestSuccess runs inside the try, so an exception thrown by the success
                // callback is also caught and reported through onRequestFail.
                onRequestSuccess(headers, res);
            } else {
                // A null parse result counts as a failure; SC_OK (200) records that the HTTP
                // exchange itself succeeded, and the message includes the raw data.
                sendRequestFail(request, headers, new RequestFailure(request, HttpStatus.SC_OK, new RuntimeException("Request was successful, but parse the response data returned empty，data[" + response.toString() + "]")));
            }
        } catch (Exception e) {
            sendRequestFail(request, headers, new RequestFailure(request, HttpStatus.SC_OK, e));
        }
    }

    @Override
    public final void onSuccess(Request request, int statusCode, Header[] headers, JSONObject response) {
        try {
            Object obj = parseResponse(response);
            if (obj != null) {
                ResponseEntity res = new ResponseEntity();
                res.response = obj;

                String path = getPath(headers);
                if (!TextUtils.isEmpty(path)) {
                    res.path = path;
                }

                onRequestSuccess(headers, res);
            } else {
                sendRequestFail(request, headers, new RequestFailure(request, HttpStatus.SC_OK, new RuntimeException("Request was successful, but parse the response data returned empty，data[" + response.toString() + "]")));
            }
        } catch (Exception e) {
            sendRequestFail(request, headers, new RequestFailure(request, HttpStatus.SC_OK, e));
        }
    }

    @Override
    public void onFailure(Request request, int statusCode, Header[] headers, String responseBody, Throwable error) {
        // Transport and HTTP errors keep the server's status code, unlike parse failures, which
        // always report 200.
        sendRequestFail(request, headers, new RequestFailure(request, statusCode, error));
    }

    private void sendRequestFail(Request request, Header[] headers, RequestFailure e) {
        // Only the failure's code and message are kept; the request and headers are not passed on.
        onRequestFail(headers, new ErrorInfo(e.getErrorCode(), e.getErrorMessage()));
    }

    /**
     * 解析服务端返回的success数据，返回数据结构依据各自的业务逻辑酌情。
     * 系统只关心 response == null 是则表示解析失败
     * @param response
     * @return
     * @throws JSONException
     */
    protected abstract Object parseResponse(Object response) throws JSONException;

    /**
     * 业务逻辑均在此方法中实现
     * @param headers
     * @param response  返回ResponseEntity实例，其中response是对上面parseResponse(Object response)返回的对象。
     *                  如果系统需要获取response的请求path,则可以用response.path 获取到header中的path
     */
    protected abstract void onRequestSuccess(Header[] headers, Object response);

    /**
     * 失败方法，这里统一约定所有的失败不管是什么原因都调用此方法
     * @param headers
     * @param e 失败的响应值
     */
    protected abstract void onRequestFail(Header[] headers, ErrorInfo e);

    /**
     * JSON数据返回实体。
     */
    public static class ResponseEntity{
        /**
         * JSON数据解析为具体的对象相应
         */
        public Object response;
        /**
         * JSON数据返回头path字段值。 在返回的数据头中
         */
        public String path;
    }

}
