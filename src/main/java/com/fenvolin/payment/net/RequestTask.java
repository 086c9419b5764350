/*
 * Runs one HTTP request on a worker thread and reports the result to a ResponseHandler and to the
 * handlers of any attached sub tasks. executeRequest gets an HttpStack, follows 301/302 redirects,
 * un-gzips the body and lets the handler parse it. It then delivers success below status 300 and
 * failure otherwise. Timeouts, unknown hosts and refused connections go through the request's
 * RetryPolicy, which either allows another pass or throws to stop. Cancellation is a volatile flag
 * checked between steps, and the first isCancelled call that sees it fires onCancel once, unless
 * the task already finished.
 */
package com.fenvolin.payment.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.net.excepiton.NetworkError;
import com.fenvolin.payment.net.excepiton.NoConnectionError;
import com.fenvolin.payment.net.excepiton.TimeoutError;
import com.fenvolin.payment.net.excepiton.RequestError;
import com.fenvolin.payment.net.excepiton.ServerError;
import com.fenvolin.payment.net.handler.RedirectHandler;
import com.fenvolin.payment.net.handler.RedirectParser;
import com.fenvolin.payment.net.handler.ResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

class RequestTask<T> implements Comparable, Runnable {

	/** The logger */
	protected Logger2 logger = LoggerFactory.getLogger();

	
	/** slow request log 
	 * 默认5秒
	 ***/
	private static int slowRequestThresholdMs = 5 * 1000;

	/** 当发生网络错误时, 最多重试几次 **/
	private static int maxRetries = 5;

	/** 请求 **/
	private HttpRequest request;

	/** response handler **/
	private ResponseHandler<T> responseHandler;

	/** cancel flag **/
	private volatile boolean cancelled = false;

	/** cancel notified flag **/
	private volatile boolean cancelNotified = false;

	/** finish flag **/
	private volatile boolean finished = false;

	/** redirect count **/
	private int redirectCount = 0;
	
	
	/**
	 * Obtained from RequestSender at the start of executeRequest and released after every attempt;
	 * cancel reaches the running stack through this field.
	 */
	private HttpStack httpStack;
	/** The sub task list **/
	private final List<RequestTask> subTasks = new LinkedList<RequestTask>();

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public RequestTask(final HttpRequest request, final ResponseHandler<T> responseHandler) {
		this.request = request;
		this.responseHandler = responseHandler;
	}

	public void run() {
		logger.verbose("Ready to perform a task：" + request.getUrl());
		// A null request leaves the dispatcher without any handler callback.
		if (request == null) {
			TaskDispatcher.removeTask(this);
			return;
		}
		// Thrown before any request is sent or any callback fires.
		if (responseHandler == null) {
			throw new RuntimeException("You must set the response handler");
		}
		executeRequest();

		//若未被取消, 则回调 onFinish
		if (!isCancelled()) {
			// Also runs after a failure, because executeRequest's result is not checked here;
			// onFinish follows either onSuccess or onFailure.
			notifyFinish();
			// Once set, a later cancel no longer fires onCancel; see notifyCancelIfNeeded.
			finished = true;
		}

		TaskDispatcher.removeTask(this);
	}

	/**
	 * Executes http request
	 */
	public boolean executeRequest() {
		// A task cancelled before it starts gets no onStart, and run then skips onFinish too.
		if (isCancelled())
			return false;

		notifyStart();

		HttpResponse httpResponse = null;
		HttpEntity entity = null;
		InputStream in = null;
		// Stays -1 while no response has arrived, and failures without a response report that
		// value.
		int statusCode = -1;
		int retryCount = 0;

		httpStack = RequestSender.createHttpStack();

		// Taken once, so the timing below covers every retry and redirect of this task.
		long requestStartTime = SystemClock.uptimeMillis();
		try {
			//Loop until there is a successful response or a retry error occurs
			while (true) {
				try {
					// With maxRetries 5, at most six attempts run: after the sixth retriable
					// failure retryCount is 6 and this throws, unless the RetryPolicy has already
					// stopped the loop. The RuntimeException reaches the outer catch-all and
					// becomes a failure delivery.
					if (retryCount > maxRetries) {
						throw new RuntimeException("Retry too many times to give up");
					}
					logger.verbose("start loading this url：[" + request.getUrl() + "]");
					httpResponse = followRedirects(request, responseHandler.getParser());
					//当返回 300 时候, 尝试自动处理 重定向
					StatusLine status = httpResponse.getStatusLine();
					statusCode = status.getStatusCode();
					entity = httpResponse.getEntity();
					in = entity.getContent();
					// Any Content-Encoding containing gzip wraps the stream, so the handler reads
					// plain bytes. The length passed to parseResponse is still the entity's, which
					// is the compressed size or -1.
					if (hasGzipEncoding(httpResponse.getAllHeaders())) {
						in = new GZIPInputStream(in);
					}

					//Try parsing http response
					T responseBody = responseHandler.parseResponse(request, httpResponse.getAllHeaders(), in,(int) entity.getContentLength(), new TaskHandle(this));

					// A cancel during parsing skips every delivery; the finally block still closes
					// the stream and releases the stack, and run then skips onFinish.
					if (isCancelled()) {
						TaskDispatcher.removeTask(this);
						logger.debug("task had canced，url[" + request.getUrl() + "]");
						return false;
					}
					long requestLifeTime = android.os.SystemClock.uptimeMillis() - requestStartTime;
					// With the 5000 ms threshold, a task taking 6200 ms logs an error, while one
					// taking 800 ms logs only a verbose line.
					if (requestLifeTime > slowRequestThresholdMs) {
						logger.error("request url[" + request.getUrl() + "] consumed too much time，time：" + requestLifeTime);
					} else {
						logger.verbose("request url[" + request.getUrl() + "] consumed time：" + requestLifeTime);
					}
					//下载解析完成
					if (statusCode >= 300) {
						//statusCode>=300时为失败
						deliverFailure(statusCode, httpResponse.getAllHeaders(), responseBody, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
					} else {
						// Reached below status 300. Statuses from 300 up, including a 301 or 302
						// that followRedirects did not follow, took the failure branch with an
						// HttpResponseException.
						deliverSuccess(statusCode, httpResponse.getAllHeaders(), responseBody);
					}
					// The policy hears of success only when at least one retry happened.
					if (retryCount > 0) {
						RetryPolicy retryPolicy = request.getRetryPolicy();
						if (retryPolicy != null) {
							retryPolicy.onRequestSucceeded(request);
						}
					}
					logger.verbose("complete loading this url："+ "[" + request.getUrl() + "]");
					break;
				} catch (SocketTimeoutException e) {
					// Timeouts, unknown hosts and refused connections are retried: each bumps
					// retryCount, then handleError either lets the loop run again or throws a
					// RequestError that ends it. These catches must stay above the IOException
					// catch, since every one of these types is an IOException subclass, as is
					// MalformedURLException.
					retryCount++;
					handleError(request, new TimeoutError(e));
				} catch (ConnectTimeoutException e) {
					retryCount++;
					handleError(request, new TimeoutError(e));
				} catch (UnknownHostException e) {
					retryCount++;
					handleError(request, new NetworkError(e));
				} catch (MalformedURLException e) {
					// A bad URL is never retried; the wrapper is delivered as a failure by the
					// outer catch-all.
					throw new RuntimeException("Bad URL " + request.getUrl(), e);
				} catch (ConnectException e) {
					retryCount++;
					handleError(request, new NetworkError(e));
				} catch (IOException e) {
					// Other IO errors are not retried: no response maps to NoConnectionError, a
					// status of 500 or above to ServerError, anything else to NetworkError.
					if (httpResponse == null) {
						throw new NoConnectionError(e);
					}
					if (statusCode >= 500) {
						throw new ServerError(e);
					} else {
						throw new NetworkError(e);
					}
				} finally {
					// Runs after every attempt, whether it succeeded, failed or threw: the stream
					// is closed, the entity consumed and the stack released before any retry.
					if (in != null) {
						try {
							in.close();
						} catch (Exception ignore) {
						}
					}
					if (entity != null) {
						entity.consumeContent();
					}
					if (httpStack != null) {
						httpStack.release();
					}
				}
			}
		} catch (RequestError e) {
			// statusCode is still -1 if no attempt got a response; headers and parsed body are not
			// passed on this path.
			deliverFailure(statusCode, null, null, e);
			return false;
		} catch (Exception e) {
			// Catches the give-up and bad-URL RuntimeExceptions as well as anything thrown by the
			// stack or a handler callback, and logs them besides delivering a failure.
			deliverFailure(statusCode, null, null, e);
			logger.errorWithThrowable("catch unknown exception", e);
			return false;
		}
		return true;
	}
	//redirect count
	private HttpResponse followRedirects(HttpRequest request, RedirectHandler handler) throws Exception {
		HttpResponse httpResponse = httpStack.execute(request);
		//cannot redirect during null
		if (httpResponse == null) {
			return null;
		}
		StatusLine status = httpResponse.getStatusLine();
		int statusCode = status.getStatusCode();
		// Only 301 and 302 are followed; any other status, 3xx or not, is returned as is.
		if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY || statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
			if (handler == null) {
				// Falls back to RedirectParser when the response handler supplies no redirect
				// handler.
				handler = new RedirectParser();
			}
			redirectCount++;
			// redirectCount is a field, so the limit from getPriority covers all hops and retries
			// of this task. With a limit of 3, the fourth redirect is returned unfollowed and
			// later delivered as a failure.
			if (redirectCount > handler.getPriority()) {
				//reach the limit of redirect
				return httpResponse;
			}
			HttpRequest redirectReq = handler.parse(request, httpResponse);
			if (redirectReq == null) {
				//unknown location, false redirect
				return httpResponse;
			}
			// Recursion follows the new request; its depth is bounded by the redirect limit, since
			// each hop increments redirectCount.
			httpResponse = followRedirects(redirectReq, handler);
		}
		return httpResponse;
	}

	private boolean hasGzipEncoding(Header[] headers) {
		if (headers == null || headers.length == 0)
			return false;
		for (int i = 0; i < headers.length; i++) {
			String key = headers[i].getName();
			String value = headers[i].getValue();
			// The header name is matched without case and the value by substring, so a value such
			// as x-gzip also counts.
			if ("Content-Encoding".equalsIgnoreCase(key) && !TextUtils.isEmpty(value) && value.toLowerCase(Locale.getDefault()).indexOf("gzip") != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * whether a task is canceled
	 */
	public boolean isCancelled() {
		// Reading the flag has a side effect: the first call after cancel fires onCancel on the
		// calling thread, which may be the thread that called cancel rather than the worker.
		if (cancelled) {
			notifyCancelIfNeeded();
		}
		return cancelled;
	}

	public boolean isDone() {
		return isCancelled() || finished;
	}

	/**
	 * cancel the task
	 * 
	 */
	public boolean cancel() {
		// The flag is set before the stack is told, so the worker sees it at its next check even
		// when the stack's cancel does nothing.
		cancelled = true;
		if (httpStack != null) {
			httpStack.cancel();
		}
		// Going through isCancelled fires onCancel right away, unless the task already finished;
		// the result is true either way.
		return isCancelled();
	}

	public HttpRequest getRequest() {
		return request;
	}

	public ResponseHandler getResponseHandler() {
		return responseHandler;
	}

	public int compareTo(Object another) {
		return comparePriority((RequestTask) another);
	}

	public int comparePriority(RequestTask another) {
		// A null request sorts first. With equal priority the lower sequence sorts first, e.g.
		// sequences 3 and 7 give -4. Otherwise the higher priority sorts first, e.g. priority 5
		// here against 2 gives 2 - 5 = -3.
		HttpRequest current = getRequest();
		if (current == null)
			return -1;
		if (current.getPriority() == another.getRequest().getPriority()) {//priority is same, the smaller the sequence, the priority higher
			return current.getSequence() - another.getRequest().getSequence();
		} else {//the higher the priority, the priority higher
			return another.getRequest().getPriority() - current.getPriority();
		}
	}

	/**
	 * Synchronized with the delivery loops, which walk subTasks under the same lock.
	 */
	public synchronized void addSubTask(RequestTask task) {
		subTasks.add(task);
	}

	private void notifyCancelIfNeeded() {
		//if a task is final, ignore cancel
		if (finished)
			return;
		//if a task is canceled, and cancel is not notified, notify cancel
		if (cancelled && !cancelNotified) {
			// Set before the callback so an isCancelled call made from onCancel does not notify a
			// second time.
			cancelNotified = true;
			notifyCancelled();
		}
	}

	private void notifyStart() {
		if (responseHandler != null && !isCancelled()) {
			responseHandler.onStart();
		}
	}

	private void notifyFinish() {
		if (responseHandler != null && !isCancelled()) {
			responseHandler.onFinish();
		}
	}

	private void notifyCancelled() {
		if (responseHandler != null) {
			responseHandler.onCancel();
		}
		// Sub task handlers get only onCancel; cancel is not called on the sub tasks themselves.
		synchronized (this) {
			if (subTasks == null || subTasks.size() == 0)
				return;
			for (int i = 0; i < subTasks.size(); i++) {
				RequestTask task = subTasks.get(i);
				ResponseHandler handler = task.getResponseHandler();
				if (handler != null) {
					handler.onCancel();
				}
			}
		}
	}
	//callback
	private void deliverSuccess(int status, Header[] headers, T t) {
		// Nothing is delivered once cancelled; this check may itself fire onCancel.
		if (isCancelled())
			return;
		if (responseHandler != null) {
			responseHandler.onSuccess(getRequest(), status, headers, t);
		}
		synchronized (this) {
			if (subTasks == null || subTasks.size() == 0)
				return;
			// Each sub task's handler gets a full replay: onStart, progress 100, onSuccess with
			// this task's request, status and body, then onFinish, so it receives this task's
			// result.
			for (int i = 0; i < subTasks.size(); i++) {
				RequestTask task = subTasks.get(i);
				ResponseHandler handler = task.getResponseHandler();
				if (handler != null) {
					handler.onStart();
					handler.postProgress(100);
					handler.onSuccess(getRequest(), status, headers, t);
					handler.onFinish();
				}
			}
		}
	}

	private void deliverFailure(int status, Header[] headers, T t, Throwable throwable) {
		if (isCancelled())
			return;
		if (responseHandler != null) {
			responseHandler.onFailure(getRequest(), status, headers, t, throwable);
		}
		synchronized (this) {
			// Sub task handlers get onStart, onFailure and onFinish with this task's failure,
			// without a progress update.
			if (subTasks == null || subTasks.size() == 0)
				return;
			for (int i = 0; i < subTasks.size(); i++) {
				RequestTask task = subTasks.get(i);
				ResponseHandler handler = task.getResponseHandler();
				if (handler != null) {
					handler.onStart();
					handler.onFailure(getRequest(), status, headers, t, throwable);
					handler.onFinish();
				}
			}
		}
	}

	private void deliverError(RequestError error) {
		// Called for each retriable failure that the RetryPolicy let through, before the next
		// attempt.
		if (responseHandler != null && !isCancelled()) {
			responseHandler.onError(error);
		}
	}
	//callback for error
	private void handleError(HttpRequest request, RequestError e) throws RequestError {
		RetryPolicy retryPolicy = this.request.getRetryPolicy();
		try {
			// The policy decides first; if it throws, onError is skipped and the RequestError ends
			// the retry loop.
			retryPolicy.onRequestFailed(request, e);
			deliverError(e);
		} catch (RequestError error) {
			throw error;
		}
	}
}
