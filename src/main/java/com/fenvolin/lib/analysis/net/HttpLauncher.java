/*
 * Starts HTTP requests either on a thread pool or on the caller's thread. The async path goes
 * execute, then executeWithType to pick an executor, then executeOn. executeOn wraps the Request
 * and handler in a RequestTask, gives it to a TaskDispatcher over that executor, and returns a
 * TaskHandle that only weakly references the task. createRequestor supplies the client that each
 * RequestTask load uses.
 */
package com.fenvolin.lib.analysis.net;

import android.os.Build;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.ThreadPools;
import com.fenvolin.lib.analysis.net.callback.ByteArrayResponseHandler;
import com.fenvolin.lib.analysis.net.callback.ResponseHandler;
import com.fenvolin.lib.analysis.net.request.Request;

import java.util.concurrent.Executor;

public final class HttpLauncher {

	private static Logger2 log = MainThread.getLog();

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static TaskHandle execute(final Request request, final ResponseHandler responseHandler) {
	    return executeWithType(request, responseHandler, 0);
	}

	public static TaskHandle executeWithType(final Request request, final ResponseHandler responseHandler, int taskType) {
	    // Task type 0 maps to ioExecutor and 1 to priorityExecutor; any other value, such as 7,
	    // falls back to ioExecutor.
	    return executeOn(request, responseHandler, executorFor(taskType));
	}
	
	public static TaskHandle executeOn(final Request request, final ResponseHandler responseHandler, Executor executor) {
        if (request == null) {
            throw new RuntimeException("reuqest is null");
        }

        // RequestTask.run throws when its handler is null, so a missing handler is replaced here
        // by a ByteArrayResponseHandler.
        final ResponseHandler callback = (responseHandler == null) ? new ByteArrayResponseHandler() : responseHandler;
        RequestTask httpRequestTask = new RequestTask(request, callback);
        TaskDispatcher wrapperExecutor = new TaskDispatcher(executor);
        wrapperExecutor.addTask(httpRequestTask);
        return new TaskHandle(httpRequestTask);
    }

	/**
	 * Performs the request on the caller's thread.
	 */
	public static void executeSync(Request request, final ResponseHandler responseHandler) {
		final ResponseHandler callback = (responseHandler == null) ? new ByteArrayResponseHandler() : responseHandler;
		RequestTask httpRequestTask = new RequestTask(request, callback);
		// loadResponse alone bypasses the dispatcher and never calls onFinish (only run does), so
		// the handler sees start plus success, failure or error only.
		httpRequestTask.loadResponse();
	}
	
	private static Executor executorFor(int taskType) {
	    Executor executor = null;
	    switch (taskType) {
	    case 0:
	        executor = ThreadPools.ioExecutor;
	        break;
	    case 1:
	        executor = ThreadPools.priorityExecutor;
	        break;
        default:
            executor = ThreadPools.ioExecutor;
            break;
	    }
	    return executor;
	}

	/**
	 * Returns a new HttpUrlRequestor on every call; RequestTask asks for one per load, so
	 * concurrent tasks never share a connection field.
	 */
	static HttpRequestor createRequestor() {
		HttpRequestor requestor;
		// Android 2.3及其以上用HttpUrlConnection > Apache HttpClient
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			requestor = new HttpUrlRequestor();
		} else {
			requestor = new HttpUrlRequestor();
		}
		return requestor;
	}

}
