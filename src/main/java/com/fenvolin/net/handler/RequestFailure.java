/*
 * Holds one failed request's outcome and turns it into an error code and message for reporting.
 * getErrorType sorts a failure into one of three kinds from the HTTP status and whether a proxy
 * code was set: proxy (status 200 with a proxy code), HTTP (status other than 200 with no proxy
 * code), or application (everything else). getErrorCode and getErrorMessage branch on that kind,
 * using the stored proxy values, classifyError, or the exception itself.
 */
package com.fenvolin.net.handler;

import com.fenvolin.lib.monitor.MonitorConstants;
import com.fenvolin.net.excepiton.IoError;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.excepiton.ServerError;
import com.fenvolin.net.request.Request;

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
 * 封装一次请求失败的信息，获取请求失败的错误码以及错误信息，
 * 
 *
 */
public class RequestFailure {
	// 请求对象
	private Request request;

	// 代理错误码
	private int proxyErrorCode = Integer.MAX_VALUE;

	// 代理错误信息
	private String proxyErrorMessage;

	// http状态码
	private int httpStatusCode;

	// 异常信息
	private Throwable exception;

	/**
	 * 构造方法，用于已经获取到代理错误信息时构造异常对象
	 * 
	 * @param request
	 * @param proxyErrorCode
	 * @param proxyErrorMessage
	 */
	public RequestFailure(Request request, int proxyErrorCode, String proxyErrorMessage) {
		// Status 200 is fixed here so that, with any proxy code other than Integer.MAX_VALUE,
		// getErrorType reports a proxy failure.
		this.request = request;
		this.proxyErrorCode = proxyErrorCode;
		this.proxyErrorMessage = proxyErrorMessage;
		this.httpStatusCode = 200;
	}

	/**
	 * 构造方法，用于获取到的http响应为错误时的情况
	 * 
	 * @param request
	 * @param httpStatusCode
	 * @param exception
	 */
	public RequestFailure(Request request, int httpStatusCode, Throwable exception) {
		// proxyErrorCode keeps Integer.MAX_VALUE, the marker for no proxy code, so a status other
		// than 200 is an HTTP failure and status 200 an application failure.
		this.request = request;
		this.httpStatusCode = httpStatusCode;
		this.exception = exception;
	}

	/**
	 * 根据错误信息对错误进行一定级别的分类，分出三个错误等级，分别返回，分别为代理错误，http状态码非200错误，和http状态码为200但返回的业务错误
	 * 
	 * @return 错误编码
	 */
	public int getErrorCode() {
		// Example: status 404 with an IoError gives 11 via classifyError; status 200 with no
		// exception gives 20, with a JSONException 21, with any other exception 40.
		return isProxyError() ? proxyErrorCode : (httpStatusCode != 200 ? classifyError(exception) .errorCode : (exception == null ? 20 : (exception instanceof JSONException ? 21 : 40)));
	}

	/**
	 * 
	 * @return 返回错误是否为代理错误
	 */
	public boolean isProxyError() {
		return getErrorType() == MonitorConstants.ErrorType.ERROR_PROXY;
	}

	/**
	 * Both checks must hold for the first two kinds; a status other than 200 that still carries a
	 * proxy code falls through to ERROR_APP.
	 */
	private MonitorConstants.ErrorType getErrorType() {
		if (httpStatusCode == 200 && proxyErrorCode != Integer.MAX_VALUE) {
			return MonitorConstants.ErrorType.ERROR_PROXY;
		} else if (httpStatusCode != 200 && proxyErrorCode == Integer.MAX_VALUE) {
			return MonitorConstants.ErrorType.ERROR_HTTP;
		}

		return MonitorConstants.ErrorType.ERROR_APP;
	}

	/**
	 * One-line summary: status and exception message for non-200 statuses, otherwise proxy code,
	 * proxy message and exception message.
	 */
	String getDetail() {
		StringBuffer sbf = new StringBuffer();
		if (httpStatusCode != 200) {
			sbf.append("HttpStatusCode[" + httpStatusCode + "]" + "-" + "Exception[" + (exception == null ? "" : exception.getMessage()) + "]");
		} else {
			sbf.append("ProxyErrorCode[" + proxyErrorCode + "]" + "-" + "ProxyErrorMessage[" + proxyErrorMessage + "]" + "-" + "Exception[" + (exception == null ? "" : exception.getMessage()) + "]");
		}

		return sbf.toString();
	}

	/**
	 * 
	 * 获取错误信息
	 * 
	 * @return 错误信息
	 */
	public String getErrorMessage() {
		// For application failures the message is the exception's message plus stack trace, or an
		// empty string when no exception was stored.
		return isProxyError() ? proxyErrorMessage : (httpStatusCode != 200 ? classifyError(exception) .errorMessage : (describeThrowable(exception)));
	}

	@Override
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("request[" + request.getUrl() + "]" + " error，");
		if (httpStatusCode != 200) {
			sbf.append("HttpStatusCode[" + httpStatusCode + "]" + "-");
		} else {
			sbf.append("ProxyErrorCode[" + proxyErrorCode + "]" + "-" + "ProxyErrorMessage[" + proxyErrorMessage + "]" + "-");
		}
		sbf.append("\r\n" + describeThrowable(exception));

		return sbf.toString();
	}

	/**
	 * Renders the message followed by the full stack trace, captured through a PrintWriter over a
	 * StringWriter.
	 */
	private String describeThrowable(Throwable throwable) {
		if (throwable == null)
			return "";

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

	private ErrorInfo classifyError(Throwable throwable) {
		ErrorInfo rinfo;
		if (throwable == null) {
			rinfo = new ErrorInfo(10, "unknown http exception");
		} else if (throwable instanceof IoError) {
			rinfo = new ErrorInfo(11, "Unable to establish a network connection");
		} else if (throwable instanceof ServerError) {
			rinfo = new ErrorInfo(12, "Return 500 status code,internal server error");
		} else {
			// RequestError 取其 cause 作为异常
			Throwable ctema = throwable;
			// A RequestError wraps the underlying failure, so its cause is matched instead; if
			// that cause is null, no instanceof test matches and code 10 results.
			if (throwable instanceof RequestError) {
				ctema = throwable.getCause();
			}

			// HttpHostConnectException and both timeout types are IOException subclasses, so their
			// checks must precede the IOException branch or they would all get code 16.
			if (ctema instanceof HttpResponseException) {
				rinfo = new ErrorInfo(19, "statusCode:" + ((HttpResponseException) ctema).getStatusCode() + ",reason:" + throwable.getMessage());
			} else if (ctema instanceof UnknownHostException) { // 无网络或不可达
				rinfo = new ErrorInfo(18, "unknown host exception");
			} else if (ctema instanceof HttpHostConnectException) {
				rinfo = new ErrorInfo(17, "http host connection exception");
			} else if (ctema instanceof MalformedURLException) {
				rinfo = new ErrorInfo(15, "bad url");
			} else if (ctema instanceof SocketTimeoutException) {
				rinfo = new ErrorInfo(13, "socket timeout exception");
			} else if (ctema instanceof ConnectTimeoutException) {
				rinfo = new ErrorInfo(14, "connection timeout exception");
			} else if (ctema instanceof IOException) {
				rinfo = new ErrorInfo(16, "IO exception when http request，\r\n" + describeThrowable(ctema));
			} else {
				rinfo = new ErrorInfo(10, "unknown http exception，\r\n" + describeThrowable(ctema));
			}
		}

		return rinfo;
	}

	/**
	 * 对错误码进行封装
	 */
	private static final class ErrorInfo {
		public int errorCode;
		public String errorMessage;

		public ErrorInfo(int code, String message) {
			this.errorCode = code;
			this.errorMessage = message;
		}
	}

}
