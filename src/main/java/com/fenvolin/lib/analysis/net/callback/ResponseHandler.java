/*
 * Base contract for reading and delivering one response as type T. readBody converts the body
 * stream, onSuccess and onFailure receive the result, and onStart, onFinish, onProgress and
 * onError default to doing nothing. publishProgress posts a Runnable to MainThread that calls
 * onProgress, instead of calling it on the caller's thread.
 */
package com.fenvolin.lib.analysis.net.callback;

import com.fenvolin.lib.analysis.net.MainThread;
import com.fenvolin.lib.analysis.net.TaskHandle;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.Request;

import java.io.InputStream;

import org.apache.http.Header;

public abstract class ResponseHandler<T> {

    /**
     * Each handler instance gets its own RedirectParser, returned by getParser.
     */
    private ResponseParser parser = new RedirectParser();

    public abstract T readBody(final Request request, final Header[] headers, InputStream content, int responseLength, TaskHandle handle) throws Exception;

    public abstract void onSuccess(final Request request, final int statusCode, final Header[] headers, final T response);

    public abstract void onFailure(final Request request, final int statusCode, final Header[] headers, final T response, Throwable error);

    public abstract void onCancel();

    public void onStart() {
    }

    public void onFinish() {
    }

    public void publishProgress(final int progress) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress);
            }
        });
    }

    protected void onProgress(int progress) {

    }

    public void onError(RequestError rejection) {

    }

    public ResponseParser getParser() {
        return this.parser;
    }
}
