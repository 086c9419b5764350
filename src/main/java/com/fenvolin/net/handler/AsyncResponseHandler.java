package com.fenvolin.net.handler;

import com.fenvolin.net.DeviceInfo;
import com.fenvolin.net.RequestController;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.request.Request;

import java.io.InputStream;

import org.apache.http.Header;

/**
 * 处理请求结果的异步处理类
 * 
 *
 * @param <T>
 *            http响应处理结束后的回调接口所使用的参数类型
 */
public abstract class AsyncResponseHandler<T> {
	// 重定向处理类
	private RedirectHandler mRedirectHandler = new DefaultRedirectHandler();

	/**
	 * 处理http请求响应数据转换的方法
	 * <p>
	 * 该方法会在非UI线程中执行，如果返回对象为null且不抛异常，onSuccess/onFailure回调都不会执行,
	 * 结束后执行onFinish回调方法
	 * </p>
	 * 
	 * @param request
	 *            http响应的来源请求
	 * @param headers
	 *            HTTP请求返回的响应头信息
	 * @param content
	 *            HTTP请求返回的内容
	 * @param contentLength
	 *            HTTP请求返回的内容总长度
	 * @param controller
	 *            HTTP请求的关联控制器
	 * @return 返回对象会在在UI线程中作为参数传递给onSuccess回调方法，如果不需要在回调方法中使用，可返回null
	 */
	public abstract T parseResponse(Request request, Header[] headers, InputStream content, int contentLength, RequestController controller) throws Exception;

	/**
	 * HTTP请求成功后的回调方法，在UI线程中执行
	 * 
	 * @param request
	 *            http响应的来源请求
	 * @param statusCode
	 *            HTTP请求返回的状态码
	 * @param headers
	 *            HTTP请求返回的响应头信息
	 * @param response
	 *            HTTP请求响应处理类处理结果返回的对象
	 */
	public abstract void onSuccess(Request request, int statusCode, Header[] headers, T response);

	/**
	 * HTTP请求失败后的回调方法，在UI线程中执行
	 * 
	 * @param request
	 *            http响应的来源请求
	 * @param statusCode
	 *            HTTP请求返回的状态码
	 * @param headers
	 *            HTTP请求返回的响应头信息
	 * @param response
	 *            HTTP请求响应处理类处理结果返回的对象,可能为null
	 * @param exception
	 *            异常对象，可能为null
	 */
	public abstract void onFailure(Request request, int statusCode, Header[] headers, T response, Throwable exception);

	/**
	 * HTTP请求取消后的回调方法，在UI线程中执行
	 */
	public abstract void onCancel();

	/**
	 * HTTP请求开始时的回调方法，在UI线程中首先执行
	 */
	public void onStart() {

	}

	/**
	 * HTTP请求结束后的回调方法，在UI线程中最后执行
	 */
	public void onFinish() {

	}

	/**
	 * HTTP请求重试时的回调方法,该方法在重试前执行，在UI线程中执行
	 * 
	 * @param error
	 *            处发本次重试的异常
	 */
	public void onRetry(RequestError error) {

	}

	/**
	 * The handler for handleRedirect response of http request.In normal situation, do not manually
	 * set
	 * 
	 * @return 重定向处理类
	 */
	public RedirectHandler getRedirectHandler() {
		// Returns the DefaultRedirectHandler created with this instance, so each handler has its
		// own redirect handler unless a subclass overrides this method.
		return mRedirectHandler;
	}

	/**
	 * 用于做进度数据通知的方法，该方法会在UI线程执行
	 * 
	 * @param progress
	 *            进度数据
	 */
	public void publishProgress(final int progress) {
		// 进度回调统一在UI线程中执行
		DeviceInfo.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// publishProgress may be called from the parsing thread. onProgress is reached
				// only through this Runnable, and each call posts a separate task, so very
				// frequent calls queue many UI-thread tasks.
				onProgress(progress);

			}
		});

	}

	
	/**
	 * 用于接收进度更新的回调方法，在UI线程中执行
	 * @param progress
	 *            进度数据
	 */
	protected void onProgress(int progress) {

	}

}
