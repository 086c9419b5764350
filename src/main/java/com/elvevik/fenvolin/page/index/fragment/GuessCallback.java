package com.elvevik.fenvolin.page.index.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapResponse;

/** One page of the home list's index data: handed to the list while its page is still added. */
class GuessCallback extends ResultCallback<IndexDO> {

    private final IndexFragment fragment;
    private final Fragment owner;
    /** Answers arrive on a gateway pool thread; the list is updated on the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    GuessCallback(IndexFragment fragment, Fragment owner) {
        super(IndexDO.class);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void onSuccess(VapResponse response, final IndexDO body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.isAdded()) {
                    fragment.handleGuessData(body);
                }
            }
        });
    }

    @Override
    public void onError(VapResponse response, final Status status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.isAdded()) {
                    fragment.finishLoading();
                    fragment.showError(status);
                }
            }
        });
    }
}
