/*
 * Public entry point for sending Requests. The asynchronous executeRequest overloads all end in
 * one that wraps the request and handler in a RequestTask. It passes the task to a
 * RequestDispatcher over the chosen executor and returns a SessionTracker for it. sendRequest
 * instead runs the request on the calling thread through the HttpStack that createRequestor picks
 * by API level.
 */
package com.fenvolin.net;

import android.os.Build;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.handler.AsyncResponseHandler;
import com.fenvolin.net.handler.BinaryResponseHandler;
import com.fenvolin.net.request.Request;

import java.util.concurrent.Executor;

import org.apache.http.HttpResponse;

/**
 * 
 * 使用这个类来提交请求。
 */
public final class HttpManager {
	private static Logger2 log = DeviceInfo.getLogger();

	static {
		// references Predicate; never executes
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * 提交请求，
	 * 
	 * @param request
	 *            请求
	 * @param handler
	 *            回调
	 * @return session tracker
	 */
	public static SessionTracker executeRequest(Request request,
			AsyncResponseHandler handler) {
		// Task type 0 selects the IO executor.
		return executeRequest(request, handler, 0);
	}

	/**
	 * 提交请求，
	 * 
	 * @param request
	 *            请求
	 * @param handler
	 *            回调
	 * @param taskType
	 *            任务类型
	 * @return session tracker
	 */
	public static SessionTracker executeRequest(Request request,
			AsyncResponseHandler handler, int taskType) {
		Executor executor = getExecutorForType(taskType);
		return executeRequest(request, handler, executor);
	}

	/**
	 * 提交请求，
	 * 
	 * @param request
	 *            请求
	 * @param handler
	 *            回调
	 * @param executor
	 *            任务执行器
	 * @return session tracker
	 */
	public static SessionTracker executeRequest(Request request,
			AsyncResponseHandler handler, Executor executor) {
		// A null request fails at once, before anything is queued. A null handler is replaced, so
		// the task always has one.
		if (request == null) {
			throw new RuntimeException("reuqest is null");
		}
		if (handler == null) {
			handler = new BinaryResponseHandler();
		}
		RequestTask httpRequestTask = new RequestTask(request, handler);
		// Each call gets a new dispatcher, but the dispatcher's in-flight map is static, so
		// duplicate detection spans all calls.
		RequestDispatcher wrapperExecutor = new RequestDispatcher(executor);
		wrapperExecutor.submitTask(httpRequestTask);
		// The tracker wraps this task even when the dispatcher attached it to an identical
		// in-flight request instead of running it.
		return new SessionTracker(httpRequestTask);
	}

	/**
	 * 提交请求. 此方法阻塞当前线程，直到数据返回。<br>
	 * 注意,如果是在主线程，不要使用此方法。这样会导致UI线程的阻塞,用户交互一定要使用UI线程
	 */
	public static HttpResponse sendRequest(Request request) {
		HttpResponse response = null;
		// Any exception from building or executing the request is logged and swallowed. Callers
		// then get null and must check for it.
		try {
			HttpStack requestor = createRequestor();
			response = requestor.execute(request);
		} catch (Exception e) {
			log.error("Error occurred when calling doRequest() in HttpExecManager: "
					+ android.util.Log.getStackTraceString(e));
		}
		return response;
	}

	private static Executor getExecutorForType(int taskType) {
		Executor executor;
		// Example: type 1 gives priorityExecutor, while 0, 5 or -1 all give ioExecutor.
		switch (taskType) {
			case 0:
				executor = ThreadPools.ioExecutor;
				break;
	
			case 1:
				executor = ThreadPools.priorityExecutor;
				break;
	
			default:
				// 其它类型默认使用 ioExecutor
				executor = ThreadPools.ioExecutor;
				break;
		}
		return executor;
	}

	static HttpStack createRequestor() {
		HttpStack httpRequestor = null;
		// API level 9 (Gingerbread) and above use UrlConnectionHttpStack; older levels use
		// ApacheHttpRequestor.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			httpRequestor = new UrlConnectionHttpStack();
		} else {
			httpRequestor = new ApacheHttpRequestor();
		}
		return httpRequestor;
	}
}
