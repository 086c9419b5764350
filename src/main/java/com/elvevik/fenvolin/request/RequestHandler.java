/*
 * Dispatches request results, delivered as Android Messages, to subclass callbacks, and drops them
 * once cancel has been called. A success message carries a ResponseEntity whose path is reported
 * before its response, and a failure message carries an ErrorInfo.
 */
package com.elvevik.fenvolin.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvolin.net.error.ErrorInfo;

/**
 * 带有取消请求功能的handler
 *
 */
public abstract class RequestHandler extends Handler{

	/**
	 * Set by cancel and never cleared, so a cancelled handler stays silent for every later
	 * message.
	 */
	private boolean mCanceled = false;
	
	public RequestHandler() {
	    super();
	}
	
	public RequestHandler(Looper looper) {
		super(looper);
	}
	
	protected abstract StartArea getStartArea();
	
	protected abstract String getReqID();
	
	/**
	 * No-op by default; it runs just before onSuccess with the same what value.
	 */
	protected void onReceivePath(int what, String path) {
		
	}
	
	
	protected abstract void onSuccess(int what, Object response);
	
	protected abstract void onFail(int what, ErrorInfo errorInfo);
	
	
	public void cancel() {
		mCanceled = true;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages with a null obj are ignored, as are arg1 values other than ACTION_SUCCESS and
		// ACTION_FAIL.
		if (!mCanceled && msg.obj != null) {
			if (msg.arg1 == AbsBusinessRequest.ACTION_SUCCESS) {
				// The cast assumes success messages carry a ResponseEntity; any other obj throws
				// ClassCastException.
				AbsBusinessResponseHandler.ResponseEntity entity = (AbsBusinessResponseHandler.ResponseEntity)msg.obj;
				onReceivePath(msg.what, entity.path);
				onSuccess(msg.what, entity.response);
			} else if (msg.arg1 == AbsBusinessRequest.ACTION_FAIL){
				onFail(msg.what, (ErrorInfo) msg.obj);
			}
		}
	}
}
