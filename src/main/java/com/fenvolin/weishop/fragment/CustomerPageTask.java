/*
 * Sends the points-consume request for one customer and hands the Boolean outcome to
 * CustomerManagerFragment on the main thread. submit adds the user id and the times count before
 * execute; onSuccess passes the flag to handleResult and onFail raises a toast, both only while
 * the fragment is added.
 */
package com.fenvolin.weishop.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvevik.fenvolin.request.AbsBusinessResponseHandler;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.api.PointsConsumeRequest;
import com.fenvolin.weishop.api.CustomerItem;

import org.apache.http.Header;

/** Spends the points of contacting the user; on success the chat opens. */
class CustomerPageTask extends PointsConsumeRequest {

    /**
     * One main-thread handler shared by all instances, so results reach the fragment on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CustomerManagerFragment fragment;
    private final CustomerItem item;

    CustomerPageTask(CustomerManagerFragment fragment, Context context, CustomerItem item) {
        super(context);
        this.fragment = fragment;
        this.item = item;
    }

    void submit(CustomerItem item, int times) {
        addParam("to_user_id", item.userId);
        // times is sent as its decimal text, e.g. 1 becomes "1".
        addParam("times", String.valueOf(times));
        execute();
    }

    @Override
    public void onSuccess(Header[] headers, final Object response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The post runs later on the main thread, so the fragment is checked at run time
                // rather than when the reply arrived.
                if (fragment.isAdded()) {
                    // The cast holds because PointsConsumeRequest.parseResponse returns a Boolean
                    // in every case; false means the server did not report code 0.
                    fragment.handleResult(item, (Boolean) ((AbsBusinessResponseHandler.ResponseEntity) response).response);
                }
            }
        });
    }

    @Override
    public void onFail(final ErrorInfo e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    // A failure here ends in a toast, while the count task uses showNetworkError.
                    fragment.showNetworkErrorToast(item, e);
                }
            }
        });
    }
}
