/*
 * Runs one HTTP request and reports its outcome to an async response handler and to any sub-tasks
 * attached to the task. run calls execute, which gets an HTTP stack, follows 301/302 redirects,
 * unwraps gzip bodies, lets the handler parse the stream, and then fires success or failure
 * callbacks. Timeouts and connect errors are retried while the request's retry policy allows it.
 * Cancellation is polled through isCanceled, which also fires the cancel callbacks at most once.
 * Timing, retry count and result are stored as monitor params on the request, and the monitoring
 * reports read them back after the outcome is known.
 */
package com.fenvolin.net;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.monitor.MonitorConstants;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.lib.monitor.MonitorInfo;
import com.fenvolin.net.excepiton.ConnectError;
import com.fenvolin.net.excepiton.IoError;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.excepiton.ResultError;
import com.fenvolin.net.excepiton.ServerError;
import com.fenvolin.net.handler.AsyncResponseHandler;
import com.fenvolin.net.handler.DefaultRedirectHandler;
import com.fenvolin.net.handler.RedirectHandler;
import com.fenvolin.net.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

class RequestTask<T> implements Comparable, Runnable
{
	/** requests taking longer than this (ms) are logged as slow */
	private static int slowRequestThreshold = 5000;

	/** retries allowed before giving up */
	private static int maxRetryCount = 5;

	/** http stack to execute request */
	private HttpStack httpStack;

	/** the request object */
	private Request request;

	/** callback for request */
	private AsyncResponseHandler<T> responseHandler;

	/** is task had cancelled? */
	private volatile boolean canceled = false;

	/** is task had finished? */
	private volatile boolean finished = false;

	/** is callback notified? */
	private volatile boolean cancelNotified = false;

	/** number of redirects followed so far */
	private int redirectCount = 0;

	protected Logger2 log = DeviceInfo.getLogger();

	/** The list of subTasks for the current task  */
	private final List<RequestTask> subTasks = new LinkedList<RequestTask>();

	static
	{
		if (Boolean.FALSE)
		{
			System.out.println(Predicate.class);
		}
	}

	/**
	 * instantiate a request task.
	 *
	 * @param request	the request object
	 * @param handler	callback for request
	 */
	public RequestTask(Request request, AsyncResponseHandler<T> handler)
	{
		this.request = request;
		this.responseHandler = handler;
	}

	@Override
	public int compareTo(Object obj)
	{
		return compareWith((RequestTask) obj);
	}

	@Override
	public void run()
	{
		
		// A task without a request is removed from the dispatcher and does nothing else.
		if (request == null)
		{
			RequestDispatcher.removeTask(this);
			return;
		}

		log.verbose("Ready to perform a task\uff1a" + request.getUrl());

		if (responseHandler == null)
		{
			// Thrown before the task is removed from the dispatcher.
			throw new RuntimeException("You must set the response handler");
		}
		
		execute();

		// onFinish is skipped for canceled tasks, and finished is set only after it fires. The
		// dispatcher removal below still runs on both paths.
		if (!isCanceled())
		{
			notifyFinish();
			finished = true;
		}

		RequestDispatcher.removeTask(this);
	}

	public boolean execute()
	{
		if (isCanceled())
		{
			return false;
		}

		notifyStart();

		HttpResponse response = null;
		HttpEntity entity = null;
		InputStream is = null;

		httpStack = HttpManager.createRequestor();

		int statcode = -1;
		int retryCount = 0;

		long requestStartTime = SystemClock.uptimeMillis();

		try
		{
			// Each pass is one attempt; a pass ends by returning, by throwing out to the outer
			// catches, or by falling through to retryCount++ when a retryable error was accepted
			// by the retry policy.
			while (true)
			{
				try
				{
					if (retryCount > maxRetryCount)
					{
						throw new RuntimeException("Retry too many times to give up");
					}

					log.verbose("start loading this url\uff1a[" + request.getUrl() + "]");

					// follow redirects; a default redirect handler is used when none is set
					response = followRedirects(request, responseHandler.getRedirectHandler());
					if (response == null)
					{
						request.putMonitorParams("retry_count", retryCount + "");
						request.putMonitorParams("request_consume", (SystemClock.uptimeMillis() - requestStartTime) + "");
						throw new IoError("no connection");
					}
					
					// notify user track
					trackUser();

					// status code
					StatusLine status = response.getStatusLine();
					statcode = status.getStatusCode();

					// get response body
					entity = response.getEntity();
					is = entity.getContent();
					// Any Content-Encoding value containing gzip switches the stream to
					// GZIPInputStream before parsing.
					if (hasGzipEncoding(response.getAllHeaders()))
					{
						is = new GZIPInputStream(is);
					}
					
					// parse the response content
					T responseBody = responseHandler.parseResponse(request, response.getAllHeaders(), is,
							(int) entity.getContentLength(), new RequestController(this));

					// A cancel that arrived during parsing drops the result: no success or failure
					// callback fires and execute returns false. run then skips onFinish and
					// removes the task once more.
					if (isCanceled())
					{
						RequestDispatcher.removeTask(this);
						log.debug("task had canced\uff0curl[" + request.getUrl() + "]");
						return false;
					}

					long costTime = SystemClock.uptimeMillis() - requestStartTime;

					// For example, 7200 ms is logged as an error, while 5000 ms exactly is logged
					// at verbose level.
					if (costTime > slowRequestThreshold)
					{
						log.error("request url[" + request.getUrl() + "] consumed too much time\uff0ctime\uff1a" + costTime);
					}
					else
					{
						log.verbose("request url[" + request.getUrl() + "] consumed time\uff1a" + costTime);
					}

					request.putMonitorParams("retry_count", retryCount + "");
					request.putMonitorParams("request_consume", costTime + "");
						
					// Any status of 300 or more counts as a failure even though the body was
					// parsed. This includes a 301/302 left over when the redirect limit was
					// reached or no redirect request was built.
					if (statcode >= 300)
					{
						// if status code is 300 or large, request is failed
						notifyFailure(statcode, response.getAllHeaders(), responseBody, new HttpResponseException(
								status.getStatusCode(), status.getReasonPhrase()));
					}
					else
					{
						// notify success and deliver response
						notifySuccess(statcode, response.getAllHeaders(), responseBody);
					}

					// The retry policy's onRequest hook runs only when a request succeeds after at
					// least one retry.
					if (retryCount > 0)
					{
						RequestHandler requestHandler = request.getRetryPolicy();

						if (requestHandler != null)
						{
							requestHandler.onRequest(request);
						}
					}

					log.verbose("complete loading this url\uff1a[" + request.getUrl() + "]");

					return true;
				}
				catch (SocketTimeoutException e)
				{
					// Timeouts, unknown hosts and refused connections go to handleRequestError: if
					// it returns, the loop retries; if it throws, the RequestError reaches the
					// outer catch.
					handleRequestError(request, new ResultError(e));
				}
				catch (ConnectTimeoutException e)
				{
					handleRequestError(request, new ResultError(e));
				}
				catch (UnknownHostException e)
				{
					handleRequestError(request, new ConnectError(e));
				}
				catch (MalformedURLException e)
				{
					// MalformedURLException, like the timeout and connect exceptions above,
					// subclasses IOException, so it has to be caught before the general
					// IOException clause.
					throw new RuntimeException("Bad URL " + request.getUrl(), e);
				}
				catch (ConnectException e)
				{
					handleRequestError(request, new ConnectError(e));
				}
				catch (IOException e)
				{
					// Errors thrown here leave the inner try and are not retried. With no response
					// the error is IoError, with a status of 500 or above it is ServerError, and
					// otherwise it is ConnectError.
					if (response == null)
					{
						throw new IoError(e);
					}
					else
					{
						if (statcode >= 500)
						{
							throw new ServerError(e);
						}
						else
						{
							throw new ConnectError(e);
						}
					}
				}
				finally
				{
					// Runs after every attempt, including a successful return, so the stream, the
					// entity and the connection are released before a retry or before execute
					// returns.
					if (is != null)
					{
						try
						{
							is.close();
						}
						catch (Exception e)
						{
						}
					}

					if (entity != null)
					{
						entity.consumeContent();
					}

					if (httpStack != null)
					{
						httpStack.disconnect();
					}
				}

				// retry request
				retryCount++;
			}
		}
		catch (RequestError e)
		{
			// statcode stays -1 when no status line was read, and that value is what the failure
			// callback and the monitors receive.
			request.putMonitorParams("retry_count", retryCount + "");
			request.putMonitorParams("request_consume", (SystemClock.uptimeMillis() - requestStartTime) + "");
			
			notifyFailure(statcode, null, null, e);
		}
		catch (Exception ex)
		{
			request.putMonitorParams("retry_count", retryCount + "");
			request.putMonitorParams("request_consume", (SystemClock.uptimeMillis() - requestStartTime) + "");
			
			notifyFailure(statcode, null, null, ex);

			log.debug("catch unknown exception: " + ex);
		}

		return false;
	}

	private HttpResponse followRedirects(Request request, RedirectHandler redirectHandler) throws Exception
	{
		// One hop only; further 301/302 hops recurse with the same handler. Any other status,
		// including 303 or 307, is returned as is.
		HttpResponse response = httpStack.execute(request);

		if (response == null)
		{
			return null;
		}

		StatusLine status = response.getStatusLine();
		int statusCode = status.getStatusCode();

		if (statusCode == 301 || statusCode == 302)
		{
			Request redirectRequest;

			if (redirectHandler == null)
			{
				redirectHandler = new DefaultRedirectHandler();
			}

			redirectCount++;

			// With the default handler's limit at, say, 3, the fourth redirect over the task's
			// lifetime is not followed and its 3xx response is returned to execute.
			if (redirectCount <= redirectHandler.getMaxRedirects())
			{
				redirectRequest = redirectHandler.createRedirectRequest(request, response);

				if (redirectRequest != null)
				{
					response = followRedirects(redirectRequest, redirectHandler);
				}
			}
		}

		return response;
	}

	/**
	 * Determine whether the response's content is compressed
	 *
	 * @param headers the response's headers
	 */
	private boolean hasGzipEncoding(Header[] headers)
	{
		// Null or empty header arrays mean no gzip.
		if (headers == null || headers.length == 0)
		{
			return false;
		}

		for (int i = 0; i < headers.length; i++)
		{
			String name = headers[i].getName();
			String valu = headers[i].getValue();

			if ("Content-Encoding".equalsIgnoreCase(name) && !TextUtils.isEmpty(valu))
			{
				// Matched as a substring after lowercasing, so a value such as "x-gzip" or "GZIP,
				// identity" also counts.
				if (valu.toLowerCase(Locale.getDefault()).indexOf("gzip") != -1)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * return whether the task had cancelled
	 *
	 * @return true if task had cancelled, false otherwise
	 */
	public boolean isCanceled()
	{
		// Reading the flag has a side effect: when canceled, each call goes through
		// notifyCancelled, which fires the cancel callbacks at most once and never after the task
		// has finished.
		if (canceled)
		{
			notifyCancelled();
		}

		return canceled;
	}

	/**
	 * return whether the task had cancelled or finished
	 *
	 * @return true if task had cancelled or finished, false otherwise
	 */
	public boolean isDoneOrCanceled()
	{
		return isCanceled() || finished;
	}

	/**
	 * return the request object
	 *
	 * @return the request object
	 */
	public Request getRequest()
	{
		return request;
	}

	/**
	 * return the response handler for current task
	 *
	 * @return the response handler for current task
	 */
	public AsyncResponseHandler getResponseHandler()
	{
		return responseHandler;
	}

	/**
	 * Orders tasks by priority, then by sequence when priorities are equal.
	 */
	public int compareWith(RequestTask another)
	{
		// A task whose own request is null sorts first. Otherwise a higher getPrior sorts first:
		// prior 5 against prior 3 gives 3 - 5 = -2. With equal priors, the lower sequence sorts
		// first.
		Request request = getRequest();

		if (request == null)
		{
			return -1;
		}
		else
		{
			if (request.getPrior() == another.getRequest().getPrior())
			{
				return request.getSequence() - another.getRequest().getSequence();
			}
			else
			{
				return another.getRequest().getPrior() - request.getPrior();
			}
		}
	}

	/**
	 * add a subTask
	 * @param task The task to add
	 */
	public synchronized void addSubTask(RequestTask task)
	{
		subTasks.add(task);
	}


	private void notifyCancelled()
	{
		// cancelNotified is set before the callbacks run, so a nested isCanceled call made from
		// inside onCancel does not fire them again.
		if (!finished && canceled && !cancelNotified)
		{
			cancelNotified = true;
			notifyCancel();
		}
	}

	private void handleRequestError(Request request, RequestError error) throws RequestError
	{
		// The retry policy always comes from the task's own request, while the request passed in
		// is the one reported to onRequestError.
		RequestHandler retryHandler = this.request.getRetryPolicy();

		try
		{
			// Without a policy, the error is rethrown at once and the request is never retried.
			// With a policy, onRequestError may throw to stop retrying; returning normally means
			// retry, and onRetry is then sent.
			if (retryHandler == null)
			{
				throw error;
			}
			retryHandler.onRequestError(request, error);
			notifyRetry(error);
		}
		catch (RequestError e)
		{
			throw e;
		}
	}

	private void notifyStart()
	{
		if (responseHandler != null && !isCanceled())
		{
			responseHandler.onStart();
		}
	}

	private void notifyFinish()
	{
		if (responseHandler != null && !isCanceled())
		{
			responseHandler.onFinish();
		}
	}

	/**
	 * Each sub-task only receives onCancel on its handler; the sub-tasks' own cancel state is not
	 * touched.
	 */
	private void notifyCancel()
	{
		if (responseHandler != null)
		{
			responseHandler.onCancel();
		}
		synchronized (this)
		{
			if (this.subTasks != null && this.subTasks.size() != 0)
			{
				for (int i = 0; i < this.subTasks.size(); i++)
				{
					RequestTask task = this.subTasks.get(i);
					AsyncResponseHandler responseHandler = task.getResponseHandler();
					if (responseHandler != null)
					{
						responseHandler.onCancel();
					}
				}
			}
		}
	}

	private void notifySuccess(int statusCode, Header[] headers, T response)
	{
		if (!isCanceled())
		{
			// The result flag has to be set before reportInterfaceMonitor, which reads it back
			// from the request; "0" marks success and "1" marks failure.
			request.putMonitorParams("request_result", "0");
			if (responseHandler != null)
			{
				responseHandler.onSuccess(getRequest(), statusCode, headers, response);
			}
			reportInterfaceMonitor(request, statusCode);
			synchronized (this)
			{
				if (this.subTasks != null && this.subTasks.size() != 0)
				{
					for (int i = 0; i < this.subTasks.size(); i++)
					{
						// Each sub-task handler gets a full lifecycle of start, progress 100,
						// success and finish. Every one receives the parent's request and the same
						// parsed response object.
						RequestTask task = this.subTasks.get(i);
						AsyncResponseHandler responseHandler = task.getResponseHandler();
						if (responseHandler != null)
						{
							responseHandler.onStart();
							responseHandler.publishProgress(100);
							responseHandler.onSuccess(getRequest(), statusCode, headers, response);
							responseHandler.onFinish();
						}
					}
				}
			}
		}
	}

	private void notifyFailure(int statusCode, Header[] headers, T response, Throwable error)
	{
		if (!isCanceled())
		{
			request.putMonitorParams("request_result", "1");
			if (responseHandler != null)
			{
				responseHandler.onFailure(getRequest(), statusCode, headers, response, error);
			}
			synchronized (this)
			{
				if (this.subTasks != null && this.subTasks.size() != 0)
				{
					for (int i = 0; i < this.subTasks.size(); i++)
					{
						RequestTask task = this.subTasks.get(i);
						AsyncResponseHandler responseHandler = task.getResponseHandler();
						if (responseHandler != null)
						{
							responseHandler.onStart();
							// Sub-task handlers get the parent's headers, body and error, which
							// are null on exception paths.
							responseHandler.onFailure(getRequest(), statusCode, headers, response, error);
							responseHandler.onFinish();
						}
					}
				}
			}
			
			// Here the monitors run after the callbacks, and the detailed error report follows the
			// interface report.
			reportInterfaceMonitor(request, statusCode);
            reportHttpError(request, statusCode, error);
		}
	}

	private void notifyRetry(RequestError error)
	{
		if (responseHandler != null && !isCanceled())
		{
			responseHandler.onRetry(error);
		}
	}
	
	private void trackUser(){
		// Nothing is recorded when no context is available.
		if(ContextProvider.getContext() != null)
			SpeedTester.recordRequest(ContextProvider.getContext(), request.getUrl());
	}

	private void reportInterfaceMonitor(Request reqeust, int statusCode)	
	{
		// Image URLs, empty URLs and apps without an app monitor are not reported.
		if (!MonitorFacade.hasAppMonitor()
				|| MonitorFacade.isImageUrl(reqeust.getUrl())
				|| TextUtils.isEmpty(reqeust.getUrl()))
		{
			return;
		}
		
		// if network is unavailable, return
		Context context = ContextProvider.getContext();
		if (!NetworkUtil.isNetworkAvailable(context))
		{
			log.error("have no network connection");
			return;
		}
		
		try
		{
			String requestLength = reqeust.getMonitorParams("request_length");
			String responseLength = reqeust.getMonitorParams("response_length");
			String consumeTime = reqeust.getMonitorParams("request_consume");
			String dealWithTime = reqeust.getMonitorParams("dealwith_time");
			String retryCount = reqeust.getMonitorParams("retry_count");
			String result = reqeust.getMonitorParams("request_result");
			
			// Request length, response length and consume time are all required; if any of them is
			// absent, nothing is reported. A value that is present but not numeric throws, and the
			// exception is logged by the catch below.
			if (TextUtils.isEmpty(requestLength)
					|| TextUtils.isEmpty(responseLength)
					|| TextUtils.isEmpty(consumeTime))
			{
				log.error("request length or response length or consume time is not null");
				return;
			}
			
			long requestBytes = Long.parseLong(requestLength);
			long responseBytes = Long.parseLong(responseLength);
			long requestConsume = Long.parseLong(consumeTime);
			long dealwithTime = 0;
			if (!TextUtils.isEmpty(dealWithTime))
			{
				dealwithTime = Long.parseLong(dealWithTime);
			}
			int retryCountInt = 0;
			if (!TextUtils.isEmpty(retryCount))
			{
				retryCountInt = Integer.parseInt(retryCount);
			}
			int resultInt = 0;
			if (!TextUtils.isEmpty(result))
			{
				resultInt = Integer.parseInt(result);
			}
			
			MonitorInfo monitorInfo = new MonitorInfo();
			monitorInfo.url = reqeust.getUrl();
			monitorInfo.requestLength = requestBytes;
			monitorInfo.responseLength = responseBytes;
			// statusCode is -1 when no status was read; Math.abs turns it into 1.
			monitorInfo.statusCode = Math.abs(statusCode);
			monitorInfo.result = resultInt;
			// average time per attempt, excluding the handler's processing time
			monitorInfo.costTime = (requestConsume - dealwithTime) / (retryCountInt + 1);
			// An average above one minute is logged as its own event with the raw times and then
			// capped: 130000 ms becomes 60000 ms in the monitor info.
			if (monitorInfo.costTime > 60000L) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("url", request.getUrl() + "-[consumeTime:" + requestConsume + ",dealWithTime:" + dealwithTime + "]");
				MonitorFacade.recordEvent("requestTime_tooLong", params, true);
			}
			monitorInfo.costTime = Math.min(monitorInfo.costTime, 60000L);
			
			MonitorFacade.recordMonitorInfo(monitorInfo, reqeust.isBackgroudRequest());

		}
		catch (Exception e)
		{
			log.debug("report interface monitor error: " + e);
		}
		
	}

	private void reportHttpError(Request request, int statusCode, Throwable exception) {
		try {
			Context context = ContextProvider.getContext();
		
			// if network is unavailable, won't report
			if (!NetworkUtil.isNetworkAvailable(context)) {
				return;
			}
			
			// if the request needn't be sampled
			int samplingPercent = MonitorFacade.getUrlType(request.getUrl());
			// A true return means skip. With samplingPercent 4, 100 / 4 = 25, so about a quarter
			// of calls go on to report. A value of 0 always skips.
			if (shouldSample(samplingPercent)) {
				return;
			}
			
			// report the original cause of a request error
			if (exception instanceof RequestError && exception.getCause() != null) {
				exception = exception.getCause();
			}
			
			final boolean isImageRequest = MonitorFacade.isImageUrl(request.getUrl());
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("error", NetworkUtil.getExceptionName(exception));
			params.put("url", this.request.getUrl());
			params.put("status", statusCode + "");
			params.put("time", request.getMonitorParams("request_consume"));
			
			MonitorFacade.recordError(isImageRequest ? MonitorConstants.ErrorType.ERROR_IMAGE : MonitorConstants.ErrorType.ERROR_HTTP, 
					params, request.isBackgroudRequest());
			
			// Status 200 and image requests stop after recordError; only the remaining cases also
			// build the summary string.
			if (statusCode == 200 || isImageRequest) {
				return;
			}
			
            // The summary takes the form [http]-<path>-<exception simple name>(<status>), for
            // example [http]-/api/list-ConnectException(-1).
            StringBuffer sbf = new StringBuffer("[http]-");
            sbf.append(extractPath(request.getUrl()) + "-");
            sbf.append(exception.getClass().getSimpleName() + "(");
            sbf.append(statusCode + ")");
            MonitorFacade.reportError(sbf.toString(), request.isBackgroudRequest());
		} catch (Exception e) {
			log.debug("report http monitor error: " + e);
		}
	}
	
	private boolean shouldSample(int samplingTime){
		// Uses integer division, so any samplingTime above 100 gives a threshold of 0 and the call
		// always returns true.
		return samplingTime == 0 ? true : (Math.random() * 100) < (100 / samplingTime) ? false : true;
	}
	 
	private String extractPath(String reqUrl){
		// An empty URL yields null, and a URL that cannot be parsed is returned unchanged. A
		// parsed URL yields only its path, without query or host, so /a/b?x=1 gives /a/b.
		if(TextUtils.isEmpty(reqUrl)){
			return null;
		}
		try 
		{
			URL url = new URL(reqUrl);
			return url.getPath();
		} 
		catch (Exception e) 
		{
			return reqUrl;
		}
	}
}
