package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.request.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * <pre>
 * 把服务器返回的字节数据解码成字符串处理器
 * StringHandler
 * </pre>
 *
 */
public abstract class StringHandler extends ByteArrayHandler {

	private String charset;

	/**
	 * 字符集默认使用UTF-8解码
	 */
	public StringHandler() {
		this("UTF-8");
	}

	public StringHandler(String charset) {
		this.charset = charset;
	}

	/**
	 * <pre>
	 * 请求成功回调方法
	 * </pre>
	 * @param httpRequest http请求对象
	 * @param responseCode http响应码
	 * @param headers  http头部
	 * @param responseContent 经过指定字符集解码后的结果字符串
	 */
	public abstract void onStringSuccess(HttpRequest httpRequest, int responseCode, Header[] headers,
			String responseContent);

	/**
	 * <pre>
	 * 请求失败回调方法
	 * </pre>
	 * @param httpRequest http请求对象
	 * @param responseCode http响应码
	 * @param headers http头
	 * @param responseContent 经过指定字符集解码后的结果字符串
	 * @param error 异常信息
	 */
	public void onStringFailure(HttpRequest httpRequest, int responseCode, Header[] headers,
			String responseContent, Throwable error) {
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest, int responseCode, Header[] headers,
			byte[] responseContent) {
		onStringSuccess(httpRequest, responseCode, headers, decodeBytes(responseContent, charset));
	}

	@Override
	public final void onFailure(HttpRequest httpRequest, int responseCode, Header[] headers,
			byte[] responseContent, Throwable error) {
		onStringFailure(httpRequest, responseCode, headers,
				decodeBytes(responseContent, charset), error);
	}

	/**
	 * <pre>
	 * 对字节数组进行解码，内部使用
	 * </pre>
	 * 
	 * @param stringBytes 字节流
	 * @param charset 使用字符集
	 * @return 解码后的字符串,字节数组为null或解码失败时为null
	 */
	private String decodeBytes(byte[] stringBytes, String charset) {
		String responseContent = null;
		if (stringBytes != null) {
			try {
				responseContent = new String(stringBytes, charset);
			} catch (UnsupportedEncodingException e) {
				logger.error("Encoding response into string failed");
			}
		}
		return responseContent;
	}
}
