/*
 * Runs one Request to completion and reports the outcome to its own ResponseHandler and to
 * dependent tasks that reuse this result. run, called on a pool thread, checks the task, calls
 * loadResponse, reports onFinish unless canceled, and removes itself from TaskDispatcher.
 * loadResponse loops over attempts: it sends the request following 301 and 302 redirects, unzips
 * gzip bodies, lets the handler read the body, and reports success below status 300 or failure
 * otherwise. Timeouts, unknown hosts and refused connections go to the retry policy, which either
 * lets the loop go round again or throws to end it. The volatile flags gate the callbacks, and
 * compareTo orders tasks for priority queues.
 */
package com.fenvolin.lib.analysis.net;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.analysis.net.callback.RedirectParser;
import com.fenvolin.lib.analysis.net.callback.ResponseHandler;
import com.fenvolin.lib.analysis.net.callback.ResponseParser;
import com.fenvolin.lib.analysis.net.excepiton.CauseRequestError;
import com.fenvolin.lib.analysis.net.excepiton.ChainedRequestError;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.excepiton.ThrowableRequestError;
import com.fenvolin.lib.analysis.net.excepiton.WrappedRequestError;
import com.fenvolin.lib.analysis.net.request.Request;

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
import org.apache.http.protocol.HTTP;

class RequestTask<T> implements Comparable, Runnable {
    protected Logger2 log = LoggerFactory.getLogger("analysis_net");

	private Request request;
	private ResponseHandler<T> responseHandler;
	private volatile boolean canceled = false;
	/**
	 * Ensures the cancel callbacks go out at most once.
	 */
	private volatile boolean notified = false;
	/**
	 * Set only after run finishes uncanceled; after that, cancellation fires no callbacks.
	 */
	private volatile boolean done = false;
	private HttpRequestor requestor;
	/**
	 * Kept across attempts and retries, so redirects followed in earlier attempts count toward the
	 * parser's limit.
	 */
	private int redirectCount = 0;

	/**
	 * Guarded by this task's lock; dependents receive this task's callbacks instead of running
	 * their own request.
	 */
	private final List<RequestTask> dependents = new LinkedList<RequestTask>();

	/**
	 * Only decides whether the elapsed time is logged as an error; slow requests are not aborted.
	 */
	private static int SLOW_REQUEST_MS = 5 * 1000;

	/**
	 * The check is retries > 5, so there are at most six sends: the sixth failure makes retries 6,
	 * and the next pass throws, which the outer catch reports as failure.
	 */
	private static int MAX_RETRIES = 5;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public RequestTask(Request request, ResponseHandler<T> responseHandler) {
		super();
		this.request = request;
		this.responseHandler = responseHandler;
	}

	@Override
	public void run() {
	    log.verbose("Ready to perform a task：" + request.getUrl());
	    // A task without a request is removed without any callbacks.
	    if (request == null) {
	        TaskDispatcher.removeTask(this);
	        return;
	    }
	    if (responseHandler == null) {
	        throw new RuntimeException("You must set the response handler");
	    }
	    
	    loadResponse();
	    
	    // isCanceled may itself fire the cancel callbacks.
	    if (!isCanceled()) {
	        notifyFinish();
	        done = true;
	    }
	    
	    TaskDispatcher.removeTask(this);
	}

	public boolean loadResponse() {
	    // A canceled task returns false before onStart.
	    if (isCanceled()) {
	        return false;
	    }
	    notifyStart();
		HttpResponse response = null;
		HttpEntity entity = null;
		InputStream in = null;
		boolean success = false;
		requestor = HttpLauncher.createRequestor();
		int lastStatusCode = -1;
		int retries = 0;
		// Measured from the first attempt, so the slow-request log includes time spent on retries.
		long requestBeginTime = SystemClock.uptimeMillis();
		try {
			while (true) {
				try {
				    if (retries > MAX_RETRIES) {
				        throw new RuntimeException("Retry too many times to give up");
				    }
					log.verbose("start loading this url：[" + request.getUrl() + "]");
					response = sendRequest(request, responseHandler.getParser());
					StatusLine statusLine = response.getStatusLine();
					lastStatusCode = statusLine.getStatusCode();
					entity = response.getEntity();
					in = entity.getContent();
					if (isGzipEncoded(response.getAllHeaders())) {
						in = new GZIPInputStream(in); // 解压gzip
					}
					// The handler reads while the stream is open. The length is -1 when unknown,
					// and the TaskHandle lets the reader poll for cancellation.
					T responseBytes = responseHandler.readBody(request, response.getAllHeaders(), in, (int) entity.getContentLength(), new TaskHandle(this));
                    // A cancel during reading ends the load with neither success nor failure
                    // callbacks; finally still releases the stream and the connection.
                    if (isCanceled()) {
                        TaskDispatcher.removeTask(this);
                        log.debug("task had canced，url[" + request.getUrl() + "]");
                        return false;
                    }
					long requestLifeTime = SystemClock.uptimeMillis() - requestBeginTime;
					if (requestLifeTime > SLOW_REQUEST_MS) {
					    log.error("request url[" + request.getUrl() + "] consumed too much time，time：" + requestLifeTime);
					} else {
					    log.verbose("request url[" + request.getUrl() + "] consumed time：" + requestLifeTime);
					}
					// Any status of 300 or more, such as 404 or a 302 left after the redirect
					// limit, is reported as failure with the body read and an
					// HttpResponseException carrying status and reason.
					if (lastStatusCode >= 300) {
						notifyFailure(lastStatusCode, response.getAllHeaders(), responseBytes, new HttpResponseException(statusLine.getStatusCode(),
								statusLine.getReasonPhrase()));
					} else {
						notifySuccess(lastStatusCode, response.getAllHeaders(), responseBytes);
					}
					// After a success that needed retries, the policy's onPrepare receives the
					// request.
					if (retries > 0) {
						RetryPolicy retryHandler = request.getRetryPolicy();
						if (retryHandler != null) {
							retryHandler.onPrepare(request);
						}
					}
					log.verbose("complete loading this url：[" + request.getUrl() + "]");
					success = true;
					// Returning here still runs the finally block, which closes the stream,
					// consumes the entity and disconnects.
					return success;
				} catch (SocketTimeoutException e) {
					// retryOrFail either returns, so the loop sends again, or throws a
					// RequestError that ends the loop and reaches the outer catch.
					retryOrFail(request, new ChainedRequestError(e));
					retries ++;
				} catch (ConnectTimeoutException e) {
					retryOrFail(request, new ChainedRequestError(e));
					retries ++;
				} catch (UnknownHostException e) {
					retryOrFail(request, new CauseRequestError(e));
					retries ++;
				} catch (MalformedURLException e) {
					// A bad URL is not retried; the RuntimeException reaches the outer Exception
					// catch and is reported as failure.
					throw new RuntimeException("Bad URL " + request.getUrl(), e);
				} catch (ConnectException e) {
					retryOrFail(request, new CauseRequestError(e));
					retries ++;
                } catch (IOException e) {
					// These IO errors are not retried. With no response the error is a
					// WrappedRequestError, with status 500 or more a ThrowableRequestError, and
					// otherwise a CauseRequestError.
					if (response == null) {
						throw new WrappedRequestError(e);
					} else if (lastStatusCode >= 500) {
						throw new ThrowableRequestError(e);
					} else {
						throw new CauseRequestError(e);
					}
				} finally {
					// Runs after every attempt, including those that will be retried.
					if (in != null) {
						try {
							in.close();
						} catch (Exception e1) {
						}
					}
					if (entity != null) {
					    entity.consumeContent();
					}
					if (requestor != null) {
					    requestor.disconnect();
					}
				}
			}
		} catch (RequestError e) {
		    // Failures reported here carry the last status seen, or -1 if none, but no headers or
		    // body.
		    notifyFailure(lastStatusCode, null, null, e);
		} catch (Exception e) {
		    notifyFailure(lastStatusCode, null, null, e);
		    log.errorWithThrowable("catch unknown exception", e);
        }
		return success;
	}

	private HttpResponse sendRequest(Request request, ResponseParser redirecter) throws Exception {
		HttpResponse response = requestor.execute(request);
		if (response == null) {
			return response;
		}
		StatusLine status = response.getStatusLine();
		int sc = status.getStatusCode();
		// Only 301 and 302 are followed; other 3xx responses are returned as they are.
		if (sc == HttpStatus.SC_MOVED_PERMANENTLY || sc == HttpStatus.SC_MOVED_TEMPORARILY) {
			if (redirecter == null) {
				redirecter = new RedirectParser();
			}
			redirectCount += 1;
			// With a limit of 3, the fourth redirect is not followed and its 302 response is
			// returned, which loadResponse then reports as failure.
			if (redirectCount <= redirecter.getMaxRedirects()) {
				Request redirectRequest = redirecter.parseResponse(request, response);
				if (redirectRequest != null) {
					// Follows recursively with the same requestor and parser; a null redirect
					// request makes this return the 3xx response instead.
					return sendRequest(redirectRequest, redirecter);
				}
			}
		}
		return response;
	}

	private boolean isGzipEncoded(Header[] headers) {
		boolean result = false;
		if (headers == null || headers.length == 0) {
			return result;
		}
		for (int i = 0; i < headers.length; i++) {
			Header header = headers[i];
			String name = header.getName();
			String value = header.getValue();
			// The name match ignores case, and any value containing gzip, such as "x-gzip",
			// counts.
			if (HTTP.CONTENT_ENCODING.equalsIgnoreCase(name) && !TextUtils.isEmpty(value)) {
				if (value.toLowerCase(Locale.getDefault()).indexOf("gzip") != -1) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * Has a side effect: when canceled, it triggers notifyCanceled, so the isCanceled check in
	 * each notify method can deliver cancellation.
	 */
	public boolean isCanceled() {
	    if (canceled) {
	        notifyCanceled();
	    }
		return canceled;
	}
	
    public boolean isDone() {
		return isCanceled() || done;
	}

	public Request getRequest() {
		return request;
	}

	public ResponseHandler getResponseHandler() {
		return responseHandler;
	}

	@Override
    public int compareTo(Object another) {
	    return comparePriority((RequestTask<?>) another);
    }
	
	/**
	 * Higher priority sorts first: self 5 against other 2 gives 2 - 5 = -3. Equal priorities fall
	 * back to sequence, so sequence 3 before 7 gives -4. A task with no request sorts first.
	 */
	public int comparePriority(RequestTask<?> another) {
	    Request requestSelf = getRequest();
	    if (requestSelf == null) {
	        return -1;
	    }
        if (requestSelf.getPriority() == another.getRequest().getPriority()) {
            return requestSelf.getSequence() - another.getRequest().getSequence();
        } else {
            return another.getRequest().getPriority() - requestSelf.getPriority();
        }
	}
	
    /**
     * Synchronized on the same lock the notify methods hold while iterating, so an add during
     * delivery waits until delivery ends.
     */
    public synchronized void addDependent(RequestTask<?> sub) {
	    dependents.add(sub);
	}
	
	private void notifyCanceled() {
        if (done) {
            return;
        }
        if (!canceled) {
            return;
        }
        if (notified) {
            return;
        }
        // Set before calling out, so the isCanceled calls made while notifying re-enter here and
        // return at the check above instead of recursing.
        notified = true;
        notifyDependentsCanceled();
	}

    // lets the retry policy decide; it throws when the request should give up
    private void retryOrFail(Request request, RequestError e) throws RequestError {
        RetryPolicy retryHandler = this.request.getRetryPolicy();
        try {
            // If the policy throws, the error propagates without onError; otherwise onError
            // reports the attempt that is about to be retried.
            retryHandler.onRetry(request, e);
            notifyError(e);
        } catch (RequestError failError) {
            throw failError;
        }
    }

    private void notifyStart() {
        if (responseHandler == null) {
            return;
        }
        if (isCanceled()) {
            return;
        }
        responseHandler.onStart();
    }

	private void notifyFinish() {
		if (responseHandler == null) {
			return;
		}
		if (isCanceled()) {
			return;
		}
		responseHandler.onFinish();
	}

	private void notifyDependentsCanceled() {
	    if (responseHandler != null && !isCanceled()) {
	        responseHandler.onCancel();
	    }
	    synchronized (this) {
	        if (dependents == null || dependents.size() == 0) {
	            return;
	        }
	        // Each dependent's handler gets onCancel while the lock is held.
	        for (int i = 0; i < dependents.size(); i ++) {
	            RequestTask<?> dependent = dependents.get(i);
	            ResponseHandler callback = dependent.getResponseHandler();
	            if (callback != null) {
	                callback.onCancel();
	            }
	        }
	    }
	}

	private void notifySuccess(int statusCode, Header[] headers, T responseBody) {
		if (!isCanceled()) {
			if (responseHandler != null) {
				responseHandler.onSuccess(getRequest(), statusCode, headers, responseBody);
			}
			// deal with dep
			synchronized (this) {
				if (dependents == null || dependents.size() == 0) {
					return;
				}
				// Dependents never ran their own request, so each handler gets the whole
				// lifecycle: start, full progress, this task's request and result, and finish.
				for (int i = 0; i < dependents.size(); i++) {
					RequestTask<?> dependent = dependents.get(i);
					ResponseHandler callback = dependent.getResponseHandler();
					if (callback != null) {
						callback.onStart();
						callback.publishProgress(100);
						callback.onSuccess(getRequest(), statusCode, headers, responseBody);
						callback.onFinish();
					}
				}
			}
		}
	}

	private void notifyFailure(int statusCode, Header[] headers, T errorBody, Throwable e) {
		if (!isCanceled()) {
			if (responseHandler != null) {
				responseHandler.onFailure(getRequest(), statusCode, headers, errorBody, e);
			}
			// deal with dep
			synchronized (this) {
				if (dependents == null || dependents.size() == 0) {
					return;
				}
				for (int i = 0; i < dependents.size(); i++) {
					RequestTask<?> dependent = dependents.get(i);
					ResponseHandler callback = dependent.getResponseHandler();
					if (callback != null) {
					    // Same as for success, but without the progress call.
					    callback.onStart();
						callback.onFailure(getRequest(), statusCode, headers, errorBody, e);
						callback.onFinish();
					}
				}
			}
		}
	}
	
    private void notifyError(RequestError error) {
        if (responseHandler == null) {
            return;
        }
        if (isCanceled()) {
            return;
        }
        responseHandler.onError(error);
    }

}
