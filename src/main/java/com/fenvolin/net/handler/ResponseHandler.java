/*
 * Adapts the byte-array callbacks of BinaryResponseHandler into string callbacks. The final byte
 * overrides decode the body with the charset chosen at construction and pass it to the string
 * overloads that subclasses implement. Every subclass must write onSuccess(String), while
 * onFailure(String) does nothing unless overridden. The failure path also tags the request with a
 * monitor parameter before delegating.
 */
package com.fenvolin.net.handler;

import com.android.internal.util.Predicate;
import com.fenvolin.net.request.Request;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 应用层面的 ResponseHandler, 用来处理字符串类型的返回
 */
public abstract class ResponseHandler extends BinaryResponseHandler {

    protected static final String DEFAULT_CHARSET = "UTF-8";

    private String mCharset;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ResponseHandler() {
        this(DEFAULT_CHARSET);
    }

    public ResponseHandler(String charset) {
        mCharset = charset;
    }

    public String getCharset() {
        return mCharset;
    }

    public void onFailure(Request request, int statusCode, Header[] headers,
                          String responseBody, Throwable error) {

    }

    public abstract void onSuccess(Request request, int statusCode, Header[] headers,
                                   String responseBody);

    /**
     * Final so subclasses cannot skip decoding; they receive the body only through the String
     * overload.
     */
    @Override
    public final void onSuccess(Request request, int statusCode, Header[] headers,
                                         byte[] responseBytes) {
        onSuccess(request, statusCode, headers, getResponseString(responseBytes, mCharset));
    }

    @Override
    public final void onFailure(Request request, int statusCode, Header[] headers,
                                         byte[] responseBytes, Throwable error) {
        // Marks the request as failed in its monitor parameters before the subclass sees the
        // failure.
        request.putMonitorParams("request_result", "1");
        onFailure(request, statusCode, headers,
                getResponseString(responseBytes, mCharset), error);
    }

    /**
     * Attempts to encode response bytes as string of set encoding
     *
     * @param stringBytes    response bytes
     * @param charset        charset to create string with
     * @return String of set encoding or null
     */
    private String getResponseString(byte[] stringBytes, String charset) {
        try {
            // A null body yields null rather than an empty string, and so does an unsupported
            // charset, so string callbacks must handle null.
            return (stringBytes == null) ? null : new String(stringBytes, charset);
        } catch (UnsupportedEncodingException e) {
            logger.error("Encoding response into string failed");
            return null;
        }
    }
}
