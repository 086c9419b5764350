package com.fenvolin.payment.net.handler;

import com.fenvolin.payment.net.LoggerFactory;
import com.fenvolin.payment.net.TaskHandle;
import com.fenvolin.payment.net.excepiton.RequestError;
import com.fenvolin.payment.net.request.HttpRequest;

import java.io.InputStream;

import org.apache.http.Header;

/**
 * <pre>
 * 处理服务器响应结果的基本类
 * </pre>
 *
 */
public abstract class ResponseHandler<T> {

	private RedirectHandler parser;

	public ResponseHandler() {
		this.parser = new RedirectParser();
	}

	/**
	 * <pre>
	 * 请求开始时通知此方法 
	 * </pre>
	 */
	public void onStart() {
	}

	/**
	 * <pre>
	 * 请求结束时通知此方法 
	 * </pre>
	 */
	public void onFinish() {
	}

	/**
	 * <pre>
	 * 请求取消回调方法
	 * </pre>
	 */
	public abstract void onCancel();

	/**
	 * <pre>
	 * 请求上传或下载进度回调方法 
	 * </pre>
	 * @param totalProgress
	 *            请求完成进度，单位为%
	 */
	protected void onProgress(int totalProgress) {
	}

	/**
	 * <pre>
	 * 发送上传或下载进度的包装方法，内部使用
	 * </pre>
	 * @param progress 请求完成进度，单位为%
	 */
	public void postProgress(final int progress) {
		LoggerFactory.post(new Runnable() {
			@Override
			public void run() {
				onProgress(progress);
			}
		});
	}

	/**
	 * <pre>
	 * 请求出错回调方法
	 * </pre>
	 * @param error
	 *            请求错误描述对象
	 */
	public void onError(RequestError error) {
	}

	/**
	 * <pre>
	 * 请求成功回调方法 
	 * </pre>
	 * @param httpRequest
	 *            http请求对象
	 * @param responseCode
	 *            http响应码
	 * @param headers
	 *            http头部
	 * @param responseContent
	 *            http响应结果
	 */
	public abstract void onSuccess(HttpRequest httpRequest, int responseCode, Header[] headers,
			T responseContent);

	/**
	 * <pre>
	 * 请求失败回调方法
	 * </pre>
	 * @param httpRequest
	 *            http请求对象
	 * @param responseCode
	 *            http响应码
	 * @param headers
	 *            http头部
	 * @param responseContent
	 *            http响应结果
	 * @param error
	 *            异常信息
	 */
	public abstract void onFailure(HttpRequest httpRequest, int responseCode, Header[] headers,
			T responseContent, Throwable error);

	/**
	 * <pre>
	 * 解析服务器响应结果内容，若在此过程中出现异常,需要抛出异常
	 * </pre>
	 * 
	 * @param httpRequest
	 *            http请求对象
	 * @param headers
	 *            http头部
	 * @param contentStream
	 *            响应结果的输入流
	 * @param contentLength
	 *            服务器上数据的总大小,可根据此信息计算获取进度
	 * @param taskHandle
	 *            任务手柄对象,用于取消操作等功能
	 * @return 转换后的目标结果对象
	 */
	public abstract T parseResponse(HttpRequest httpRequest, Header[] headers,
			InputStream contentStream, int contentLength, TaskHandle taskHandle) throws Exception;

	public RedirectHandler getParser() {
		return parser;
	}

}
