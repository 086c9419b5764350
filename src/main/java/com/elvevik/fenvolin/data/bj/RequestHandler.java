/*
 * A Handler that receives the Messages AbsBusinessRequest sends and calls onSuccess or onFail
 * according to arg1, passing msg.what as the key.
 */
package com.elvevik.fenvolin.data.bj;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.internal.util.Predicate;
import com.fenvolin.net.handler.RequestFailure;

/**
 * 业务请求回调
 */
public abstract class RequestHandler extends Handler {

    /**
     * cancel only stops the callbacks; the request itself keeps running, and its message is
     * dropped when it arrives.
     */
    private boolean mCanceled;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public RequestHandler() {
        super();

        mCanceled = false;
    }

    public RequestHandler(Looper looper) {
        super(looper);

        mCanceled = false;
    }

    public void cancel() {
        this.mCanceled = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int action;
        // A null obj is ignored, and an arg1 other than the two action codes falls through with no
        // callback.
        if (!mCanceled && msg.obj != null) {
            action = msg.arg1;
            if (action == AbsBusinessRequest.ACTION_SUCCESS) {
                AbsBusinessResponseHandler.ResponseEntity responseEntity = (AbsBusinessResponseHandler.ResponseEntity) msg.obj;
                // onReceivePath runs first and gets null when the response had no path header.
                onReceivePath(msg.what, responseEntity.path);
                onSuccess(msg.what, responseEntity.response);
            } else if (action == AbsBusinessRequest.ACTION_FAIL) {
                onFail(msg.what, (RequestFailure) msg.obj);
            }
        }
    }

    protected abstract void onSuccess(int i, Object response);

    protected abstract void onFail(int i, RequestFailure requestFailure);

    protected void onReceivePath(int key, String path) {

    }
}
