/*
 * Checked exception for failed requests that are not I/O errors, e.g. non-200 status.
 */
package com.qualator.httpdns.net;

/**
 * 请求时候抛出的异常，例如 http code 不为 200
 */
public class HttpRequestException extends Exception{
	public HttpRequestException() {
		super();
	}

	public HttpRequestException(String message) {
		super(message);
	}

}
