/*
 * Runs the points-info request for one shop follower and routes the answer back to
 * CollectShopCountFragment on the main thread. fetch adds the user id and starts the request;
 * onSuccess unwraps the PointsInfo and opens the points dialog, while onFail shows the error, and
 * each callback is dropped if the fragment is no longer added.
 */
package com.fenvolin.weishop.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvevik.fenvolin.request.AbsBusinessResponseHandler;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.api.PointsInfoRequest;
import com.fenvolin.weishop.api.CollectShopItem;
import com.fenvolin.weishop.api.PointsInfo;

import org.apache.http.Header;

/** Asks what contacting the user costs in points, then shows the points dialog (or the error). */
class CollectShopCountTask extends PointsInfoRequest {

    /**
     * One main-thread handler shared by all instances, so the callbacks can touch views whatever
     * thread delivers them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CollectShopCountFragment fragment;
    private final CollectShopItem item;

    CollectShopCountTask(CollectShopCountFragment fragment, Context context, CollectShopItem item) {
        super(context);
        this.fragment = fragment;
        this.item = item;
    }

    void fetch(CollectShopItem item) {
        // to_user_id is the only parameter this request adds.
        addParam("to_user_id", item.userId);
        execute();
    }

    @Override
    public void onSuccess(Header[] headers, final Object response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Skips the UI work when the fragment was detached while the request ran, so no
                // dialog opens on a closed screen.
                if (fragment.isAdded()) {
                    // The response is a ResponseEntity whose response field holds what
                    // PointsInfoRequest.parseResponse returned, which can be null.
                    fragment.showPointsDialog(item, (PointsInfo) ((AbsBusinessResponseHandler.ResponseEntity) response).response);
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
                    fragment.showNetworkError(item, e);
                }
            }
        });
    }
}
