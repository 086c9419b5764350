/*
 * Describes one failed request in one of two shapes. A payload error carries a server code and
 * message, with the HTTP status fixed at 200. A transport error carries an HTTP status and a
 * throwable. isProxyError separates them by status 200 plus a code moved off the Integer.MAX_VALUE
 * sentinel. getErrorCode and getErrorMessage map either shape to one code and text, using
 * toErrorInfo to classify transport exceptions; toString and describe render the raw fields for
 * logs.
 */
package com.fenvolin.lib.analysis.net.callback;

import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.excepiton.ThrowableRequestError;
import com.fenvolin.lib.analysis.net.excepiton.WrappedRequestError;
import com.fenvolin.lib.analysis.net.request.Request;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;

public class ResponseError {
    /**
     * Integer.MAX_VALUE means that no payload code was set; only the proxy constructor overwrites
     * it.
     */
    private int proxyErrorCode = Integer.MAX_VALUE;

    private String proxyErrorMessage;

    private int httpStatusCode;

    private Throwable exception;

    private Request request;

    /**
     * constructor for proxy status code
     */
    public ResponseError(Request request, int proxyErrorCode, String proxyErrorMessage) {
        this.request = request;
        this.proxyErrorCode = proxyErrorCode;
        this.proxyErrorMessage = proxyErrorMessage;
        this.httpStatusCode = 200;
    }

    /**
     * constructor for http status code
     */
    public ResponseError(Request request, int httpStatusCode, Throwable exception) {
        // This constructor leaves proxyErrorCode at the sentinel and proxyErrorMessage null. Built
        // with status 200 and a parse exception, it is not a proxy error, so getErrorCode returns
        // 21 or 40.
        this.request = request;
        this.httpStatusCode = httpStatusCode;
        this.exception = exception;
    }

    public boolean isProxyError() {
        boolean response = false;

        if (this.httpStatusCode == 200 && this.proxyErrorCode != Integer.MAX_VALUE) {
            response = true;
        }

        return response;
    }

    public int getErrorCode() {
        // A proxy error returns the server code. A non-200 status returns toErrorInfo's code from
        // 10 to 19. Status 200 with no proxy code gives 20 without an exception, 21 for a
        // JSONException and 40 otherwise. Example: (req, 200, new JSONException("x")) gives 21.
        if (isProxyError()) {
            return proxyErrorCode;
        } else {
            if (httpStatusCode != HttpStatus.SC_OK) {
                ErrorInfo errorInfo = toErrorInfo(this.exception);
                return errorInfo.errorCode;
            } else {

                if (exception == null) {
                    return 20;
                }

                if (exception instanceof JSONException) {
                    return 21;
                } else {
                    return 40;
                }
            }
        }
    }

    public String getErrorMessage() {
        if (isProxyError()) {
            return proxyErrorMessage;
        } else {
            if (httpStatusCode != HttpStatus.SC_OK) {
                ErrorInfo errorInfo = toErrorInfo(this.exception);
                return errorInfo.errorMessage;
            } else {
                // Without an exception this returns "".
                return stackTraceOf(exception);
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        // request must be non-null here. The non-200 branch prints only the status, not the proxy
        // fields.
        sbf.append("request[" + request.getUrl() + "] error，");
        if (httpStatusCode != 200) {
            sbf.append("HttpStatusCode[" + httpStatusCode + "]-");
        } else {
            sbf.append("ProxyErrorCode[" + proxyErrorCode + "]-ProxyErrorMessage[" + proxyErrorMessage + "]-");
        }
        sbf.append("\r\n" + stackTraceOf(exception));
        return sbf.toString();
    }

    /**
     * Produces "message:" followed by the throwable's message, then the full printed stack trace.
     * A null throwable gives "".
     */
    private String stackTraceOf(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringBuffer sbf = new StringBuffer();
        sbf.append("message:" + throwable.getMessage());
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
        } finally {
            printWriter.close();
        }
        sbf.append("\r\n");
        sbf.append("exception:" + stringWriter.toString());
        return sbf.toString();
    }


    /**
     * A single line without a stack trace, used by ApiResponseHandler when the response text is
     * empty. For an exception-only error at status 200, the proxy fields print as
     * Integer.MAX_VALUE and null.
     */
    String describe() {
        StringBuffer sbf = new StringBuffer();

        if (httpStatusCode != HttpStatus.SC_OK) {
            sbf.append("HttpStatusCode[" + httpStatusCode + "]-Exception[" + (exception == null ? "" : exception.getMessage()) + "]");
        } else {
            sbf.append("ProxyErrorCode[" + proxyErrorCode + "]-ProxyErrorMessage[" + proxyErrorMessage + "]-Exception[" + (exception == null ? "" : exception.getMessage()) + "]");
        }

        return sbf.toString();
    }

    /**
     * The two library error types are matched first. Any other RequestError is unwrapped once to
     * its cause. Every later type is an IOException subclass, so the IOException catch-all must
     * stay after them. Example: a RequestError wrapping SocketTimeoutException gives 13.
     */
    private ErrorInfo toErrorInfo(Throwable throwable) {

        ErrorInfo errorInfo;

        if (throwable == null) {
            errorInfo = new ErrorInfo(10, "unknown http exception");
        } else if (throwable instanceof WrappedRequestError) {
            errorInfo = new ErrorInfo(11, "Unable to establish a network connection");
        } else if (throwable instanceof ThrowableRequestError) {
            errorInfo = new ErrorInfo(12, "Return 500 status code,internal server error");
        } else {
            Throwable clause = throwable;
            if (clause instanceof RequestError) {
                clause = throwable.getCause();
            }
            if (clause instanceof HttpResponseException) {
                // The text joins the cause's status code with the outer throwable's message.
                errorInfo = new ErrorInfo(19, "statusCode:" + ((HttpResponseException) clause).getStatusCode() + ",reason:" + throwable.getMessage());
            } else if (clause instanceof UnknownHostException) {
                errorInfo = new ErrorInfo(18, "unknown host exception");
            } else if (clause instanceof HttpHostConnectException) {
                errorInfo = new ErrorInfo(17, "http host connection exception");
            } else if (clause instanceof MalformedURLException) {
                errorInfo = new ErrorInfo(15, "bad url");
            } else if (clause instanceof SocketTimeoutException) {
                errorInfo = new ErrorInfo(13, "socket timeout exception");
            } else if (clause instanceof ConnectTimeoutException) {
                errorInfo = new ErrorInfo(14, "connection timeout exception");
            } else if (clause instanceof IOException) {
                errorInfo = new ErrorInfo(16, "IO exception when http request，\r\n" + stackTraceOf(clause));
            } else {
                errorInfo = new ErrorInfo(10, "unknown http exception，\r\n" + stackTraceOf(clause));
            }
        }

        return errorInfo;
    }

    /**
     * Plain pair of code and message returned by toErrorInfo.
     */
    private static final class ErrorInfo {

        public int errorCode;

        public String errorMessage;

        public ErrorInfo(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

    }
}
