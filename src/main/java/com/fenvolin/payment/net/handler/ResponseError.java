/*
 * Describes a failed request in one of two forms: a server-side error code and message taken from
 * a parsed body, or an HTTP status with a throwable. getErrorCode and getErrorMessage choose
 * between the forms through isProxyError. For non-200 statuses they classify the throwable with
 * toErrorInfo into fixed numeric codes. toString and getDetails build log text from the same
 * fields.
 */
package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.excepiton.NoConnectionError;
import com.fenvolin.payment.net.excepiton.RequestError;
import com.fenvolin.payment.net.excepiton.ServerError;
import com.fenvolin.payment.net.request.HttpRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;

/**
 * <pre>
 * 错误信息描述类
 * </pre>
 *
 */
public class ResponseError {

	/**
	 * http 状态码
	 */
	private int httpStatusCode;

	/**
	 * 由于解析json对象后的错误码
	 */
	private int proxyErrorCode = Integer.MAX_VALUE;

	/**
	 * 由于解析json对象后的错误信息
	 */
	private String proxyErrorMessage;

	/**
	 * 其他异常
	 */
	private Throwable exception;

	/**
	 * toString reads the URL from this request, so it must be non-null before toString is called.
	 */
	private HttpRequest request;

	private static final class ErrorInfo {
		public int errorCode;
		public String errorMessage;

		public ErrorInfo(int code, String message) {
			this.errorCode = code;
			this.errorMessage = message;
		}
	}

	/**
	 * <pre>
	 * 构造函数 
	 * </pre>
	 * @param httpRequest 当前执行的请求对象
	 * @param proxyErrorCode 解析json对应的错误码
	 * @param proxyErrorMessage  解析json对应的错误信息
	 */
	public ResponseError(HttpRequest httpRequest, int proxyErrorCode, String proxyErrorMessage) {
		this.request = httpRequest;
		this.proxyErrorCode = proxyErrorCode;
		this.proxyErrorMessage = proxyErrorMessage;
		// Fixing the status at 200 is what lets isProxyError recognise this form.
		this.httpStatusCode = 200;
	}

	/**
	 * <pre>
	 * 构造函数 
	 * </pre>
	 * @param httpRequest http请求对象
	 * @param httpStatusCode http返回的状态码
	 * @param exception 异常信息
	 */
	public ResponseError(HttpRequest httpRequest, int httpStatusCode, Throwable exception) {
		this.request = httpRequest;
		this.httpStatusCode = httpStatusCode;
		// proxyErrorCode keeps its Integer.MAX_VALUE sentinel here, so this form is never a proxy
		// error.
		this.exception = exception;
	}

	/**
	 * @说明 获取错误码
	 */
	public int getErrorCode() {
		if (isProxyError()) {
			return proxyErrorCode;
		} else {
			// Non-200 statuses are classified by exception type. At 200 without a proxy code, the
			// code comes from the throwable: 20 when it is null, 21 for a JSONException and 40 for
			// anything else.
			if (httpStatusCode != 200) {
				return toErrorInfo(exception).errorCode;
			} else if (exception == null) {
				return 20;
			} else if (exception instanceof JSONException) {
				return 21;
			} else {
				return 40;
			}
		}
	}

	/**
	 * @说明 是否代理错误
	 */
	public boolean isProxyError() {
		// A proxy code equal to Integer.MAX_VALUE cannot be told from no code, so it is treated as
		// non-proxy.
		return httpStatusCode == 200 && proxyErrorCode != Integer.MAX_VALUE;
	}

	/**
	 * @说明 获取错误详情
	 */
	public String getErrorMessage() {
		if (isProxyError()) {
			return proxyErrorMessage;
		} else {
			if (httpStatusCode != 200) {
				return toErrorInfo(exception).errorMessage;
			} else {
				// At 200 without a proxy code, the message is the stack trace text, which is empty
				// when there is no throwable.
				return stackTraceOf(exception);
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("request[" + request.getUrl() + "] error，");
		if (httpStatusCode != 200) {
			sbf.append("HttpStatusCode[" + httpStatusCode + "]-");
		} else {
			sbf.append("ProxyErrorCode[" + proxyErrorCode + "]-");
			sbf.append("ProxyErrorMessage[" + proxyErrorMessage + "]-");
		}
		// The trace is appended in both branches and is empty when there is no throwable.
		sbf.append("\r\n" + stackTraceOf(exception));
		return sbf.toString();
	}

	/**
	 * @说明 异常堆栈信息转换为字符串
	 */
	private String stackTraceOf(Throwable error) {
		if (error == null) {
			return "";
		} else {
			StringBuffer sbf = new StringBuffer();
			sbf.append("message:" + error.getMessage());
			StringWriter sw = new StringWriter();
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(sw);
				error.printStackTrace(pw);
				pw.flush();
			} finally {
				pw.close();
			}
			sbf.append("\r\n");
			sbf.append("exception:" + sw.toString());
			return sbf.toString();
		}
	}
	
	/**
	 * 获取详细的错误信息字符串
	 */
	String getDetails(){
		// reportError uses this when there is no body text. For example, a proxy error 31 with
		// message m gives ProxyErrorCode[31]-ProxyErrorMessage[m]-Exception[].
		StringBuffer sbf = new StringBuffer();
		if (httpStatusCode != 200) {
			sbf.append("HttpStatusCode[" + httpStatusCode + "]-");
			sbf.append("Exception["+(exception==null?"":exception.getMessage())+"]");
		} else {
			sbf.append("ProxyErrorCode[" + proxyErrorCode + "]-");
			sbf.append("ProxyErrorMessage[" + proxyErrorMessage + "]-");
			sbf.append("Exception["+(exception==null?"":exception.getMessage())+"]");
		}
		return sbf.toString();
	}

	/**
	 * @说明 将Throwable对象转为ErrorInfo对象
	 */
	private ErrorInfo toErrorInfo(Throwable error) {
		ErrorInfo errorInfo = null;
		// NoConnectionError and ServerError are matched on the throwable as given, before any
		// unwrapping.
		if (error == null) {
			errorInfo = new ErrorInfo(10, "unknown http exception");
		} else if (error instanceof NoConnectionError) {
			errorInfo = new ErrorInfo(11, "Unable to establish a network connection");
		} else if (error instanceof ServerError) {
			errorInfo = new ErrorInfo(12, "Return 500 status code,internal server error");
		} else {
			// RequestError时取其包装的原始异常
			Throwable tmpThrowable = error;
			// Only one level of wrapping is removed. A RequestError with no cause leaves null,
			// which falls to the final branch as code 10 with an empty trace.
			if (tmpThrowable instanceof RequestError) {
				tmpThrowable = error.getCause();
			}
			// Order matters here. Each Apache and java.net type tested below is an IOException
			// subtype, so each must come before the general IOException check.
			if (tmpThrowable instanceof HttpResponseException) {
				HttpResponseException tmpError = (HttpResponseException) tmpThrowable;
				errorInfo = new ErrorInfo(19, "statusCode:" + tmpError.getStatusCode()
						+ ",reason:" + tmpError.getMessage());
			} else if (tmpThrowable instanceof UnknownHostException) {
				errorInfo = new ErrorInfo(18, "unknown host exception");
			} else if (tmpThrowable instanceof HttpHostConnectException) {
				errorInfo = new ErrorInfo(17, "http host connection exception");
			} else if (tmpThrowable instanceof MalformedURLException) {
				errorInfo = new ErrorInfo(15, "");
			} else if (tmpThrowable instanceof SocketTimeoutException) {
				errorInfo = new ErrorInfo(13, "socket timeout exception");
			} else if (tmpThrowable instanceof ConnectTimeoutException) {
				errorInfo = new ErrorInfo(14, "connection timeout exception");
			} else if (tmpThrowable instanceof IOException) {
				errorInfo = new ErrorInfo(16, "IO exception when http request，\r\n"
						+ stackTraceOf(tmpThrowable));
			} else {
				errorInfo = new ErrorInfo(10, "unknown http exception，\r\n" + stackTraceOf(tmpThrowable));
			}
		}
		return errorInfo;
	}
}
