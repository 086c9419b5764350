/*
 * Post-processes API responses in three stages: raw bytes, parsed JSON and failures. parseBytes
 * decrypts the body when the encryStatus header is "1", then gunzips it when the gzipType header
 * is "1". The JSON callbacks look for an error code in the parsed body and either pass it to the
 * overridable onJsonObject/onJsonArray hooks or send it down the error path. onFailure maps
 * transport and parse failures to a ResponseError. Every error path ends in onErrorResponse, which
 * logs and then calls the overridable onResponseError.
 */
package com.fenvolin.lib.analysis.net.callback;

import android.text.TextUtils;

import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.analysis.net.excepiton.MessageRequestError;
import com.fenvolin.lib.analysis.net.excepiton.TextRequestError;
import com.fenvolin.lib.analysis.net.request.Request;
import com.fenvolin.lib.analysis.net.request.SecureRequest;
import com.fenvolin.lib.analytics.net.HttpRequester;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseHandler extends JsonResponseHandler {

    /**
     * Empty hook for an object response whose status carries no error; subclasses override it, and
     * the callbacks below only reach it through dispatchJsonObject.
     */
    public void onJsonObject(final Request request, final Header[] headers, final JSONObject response) {
    }

    public void onJsonArray(final Request request, final Header[] headers, final JSONArray response) {
    }

    /**
     * The success body is logged at debug level, and only when LogConfig allows it, before the
     * subclass hook runs.
     */
    private void dispatchJsonArray(final Request request, final Header[] headers, final JSONArray response) {

        if (LogConfig.isEnabled()) {
            logResponse(request.getUrl(), response == null ? "" : response.toString(), false);
        }

        onJsonArray(request, headers, response);
    }

    private void dispatchJsonObject(final Request request, final Header[] headers, final JSONObject response) {

        if (LogConfig.isEnabled()) {
            logResponse(request.getUrl(), response == null ? "" : response.toString(), false);
        }

        onJsonObject(request, headers, response);
    }

    public void onResponseError(Request request, Header[] headers, ResponseError responseError) {

    }

    /**
     * Errors are always logged, whatever LogConfig says. The raw response text is preferred, and
     * responseError.describe() is used when that text is empty.
     */
    public final void onErrorResponse(final Request request, final Header[] headers, final String response, final ResponseError responseError) {
        String log = response;
        if (TextUtils.isEmpty(log)) {
            log = responseError.describe();
        }

        logResponse(request.getUrl(), log, true);

        onResponseError(request, headers, responseError);
    }

    @Override
    public final void onFailure(Request request, int statusCode, Header[] headers, String response, Throwable error) {
        // A TextRequestError becomes code 31 and a MessageRequestError code 30. Any other
        // throwable, including null, keeps the HTTP status code and the throwable itself.
        if (error != null && error instanceof TextRequestError) {
            onErrorResponse(request, headers, response, new ResponseError(request, 31, error == null ? "Request was successful, but parse the response data returned empty" : error.getMessage()));
        } else if (error != null && error instanceof MessageRequestError) {
            onErrorResponse(request, headers, response, new ResponseError(request, 30, error == null ? "Response cannot be parsed as JSON data" : error.getMessage()));
        } else {
            onErrorResponse(request, headers, response, new ResponseError(request, statusCode, error));
        }

    }

    /**
     * Header names are matched case-insensitively by getHeaderValue. A missing header gives null
     * and so counts as not encrypted.
     */
    private boolean isEncrypted(Header[] headers) {
        String hv = getHeaderValue(headers, "encryStatus");

        return !TextUtils.isEmpty(hv) && "1".equalsIgnoreCase(hv);
    }

    @Override
    public byte[] parseBytes(Request request, Header[] headers, byte[] data) throws Exception {
        // Decryption runs before decompression, so the body is read as an encrypted gzip stream;
        // swapping the steps would feed ciphertext to GZIPInputStream.
        byte[] final_data = data;
        if (isEncrypted(headers)) {

            String keyID = null;
            // Only a SecureRequest can supply a key ID. Any other request type with an encrypted
            // response ends in the RuntimeException below.
            if (request instanceof SecureRequest) {
                keyID = ((SecureRequest) request).getKid();
            }
            if (TextUtils.isEmpty(keyID)) {
                throw new RuntimeException("kid must be empty");
            }
            final_data = HttpRequester.aesDecrypt(data, "YOUR_RESPONSE_DECRYPT_KEY");
        }

        if (isGzipped(headers)) {
            // gunzip returns null for an empty body or a failed decompression, so the result
            // passed on may be null.
            final_data = gunzip(final_data);
        }
        return final_data;
    }

    @Override
    public final void onJsonArray( final Request request, final int statusCode, final Header[] headers, final JSONArray response) {
        // The dispatched flag separates an exception thrown inside the subclass hook, which is
        // only logged, from a failure while inspecting the response, which becomes an error with
        // code 200. Without it, a failing hook would also trigger the error callback.
        boolean dispatched = false;
        try {

            // Only the first element is checked for an error code, and only when it is an object;
            // an empty array or one of other values is dispatched as it is.
            JSONObject contentJsonObj = response.optJSONObject(0);

            // Any "code" key marks an error, even one whose value is 0. For example,
            // [{"code":5,"message":"x"}] reports error 5 "x", while [{"id":1}] is dispatched.
            if (contentJsonObj != null && contentJsonObj.has("code")) {
                int errcode = contentJsonObj.optInt("code");
                String errstr = contentJsonObj.optString("message");
                ResponseError responseError = new ResponseError(request, errcode, errstr);
                onErrorResponse(request, headers, response.toString(), responseError);
            } else {
                dispatched = true;
                dispatchJsonArray(request, headers, response);
            }

        } catch (Exception e) {
            if (dispatched) {
                LOG.errorWithThrowable("onJsonArray error", e);
                return;
            }
            // A null array throws at optJSONObject and lands here. The empty log text then makes
            // onErrorResponse log the ResponseError's description instead.
            onErrorResponse(request, headers, response == null ? "" : response.toString(), new ResponseError(request, 200, e));
        }
    }

    @Override
    public final void onJsonObject( final Request request, final int statusCode, final Header[] headers, final JSONObject response) {
        boolean dispatched = false;
        try {
            // A body with no "status" object is logged and then treated as a success with code 0.
            JSONObject statusJsonObj = response.optJSONObject("status");
            if (statusJsonObj == null) {
                LOG.error("Format is not correct, there is no status field，url：["+request.getUrl()+"]");
                statusJsonObj = new JSONObject();
                statusJsonObj.put("code", 0);
            }
            int errcode = statusJsonObj.optInt("code");
            int jsonStatusCode = statusJsonObj.optInt("status_code");

            // The two codes are summed and only the total is tested. For example, code 0 with
            // status_code 404 gives 404, an error, while code 3 with status_code -3 gives 0 and is
            // dispatched.
            errcode += jsonStatusCode;

            String errstr = statusJsonObj.optString("description");
            String statusReason = statusJsonObj.optString("status_reason");
            // optString yields "" for a missing key, so the message is the two texts joined with
            // no separator.
            errstr += statusReason;

            if (errcode != 0) {
                ResponseError responseError = new ResponseError(request, errcode, errstr);
                onErrorResponse(request, headers, response.toString(), responseError);
            } else {
                dispatched = true;
                dispatchJsonObject(request, headers, response);
            }
        } catch (Exception e) {
            if (dispatched) {
                LOG.errorWithThrowable("onJsonObject error", e);
                return;
            }
            onErrorResponse(request, headers, response == null ? "" : response.toString(), new ResponseError(request, 200, e));
        }
    }

    private boolean isGzipped(Header[] headers) {
        String hv = getHeaderValue(headers, "gzipType");

        return !TextUtils.isEmpty(hv) && "1".equalsIgnoreCase(hv);
    }

    /**
     * 从header中查找指定名字的值
     */
    private String getHeaderValue(Header[] headers, String headerName) {

        // The first header whose name matches is returned, and null is returned for null headers,
        // an empty name or no match.
        if (headers == null || TextUtils.isEmpty(headerName)) {
            return null;
        }

        for (int header_i = 0; header_i < headers.length; header_i++) {
            if (headers[header_i].getName().equalsIgnoreCase(headerName)) {
                return headers[header_i].getValue();
            }
        }
        return null;
    }

    /**
     * 解压gzip格式的byte数组
     *
     * @param bt byte数组
     * @return byte[] 解压后的byte数组, 输入为空或解压失败时返回null
     */
    private static byte[] gunzip(byte[] bt) {
        // The stream is read in 256-byte chunks. An IOException, such as one for input that is not
        // gzip, is logged and leaves the result null.
        byte[] returnValue = null;
        //判断传入源字节数组是否为空
        if (bt == null || bt.length == 0) {
            return returnValue;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bt);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            returnValue = out.toByteArray();
        } catch (IOException e) {
            LOG.errorWithThrowable("uncompress error", e);
        } finally {
            // Failures while closing are ignored, so they cannot replace the result already
            // computed.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ig) {
            }
        }
        return returnValue;
    }

    /**
     * Long bodies are split into 3072-character segments, and only the first carries the URL. For
     * example, 7000 characters log as [0,3072), [3072,6144) and [6144,7000). An empty body logs
     * one error line with "[]", even on the success path.
     */
    private void logResponse(String url, String response, boolean error) {
        if (!TextUtils.isEmpty(response)) {
            //以指定大小分段输出日志
            int length = 3072;
            // i is the segment start and len its exclusive end, clamped to the body length on the
            // last pass.
            for (int i = 0, len = length; i < response.length(); ) {
                if (len > response.length()) {
                    len = response.length();
                }
                String targetLog = response.substring(i, len);
                if (i == 0) {
                    if (error) {
                        LOG.error("request[" + url + "] response=" + targetLog);
                    } else {
                        LOG.debug("request[" + url + "] response=" + targetLog);
                    }
                } else {
                    if (error) {
                        LOG.error(targetLog);
                    } else {
                        LOG.debug(targetLog);
                    }
                }
                i = len;
                len += length;
            }
        } else {
            LOG.error("request[" + url + "] response=[]");
        }
    }

}
