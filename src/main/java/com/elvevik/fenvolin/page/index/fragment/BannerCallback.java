package com.elvevik.fenvolin.page.index.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapResponse;
import com.jalnelix.vap.api.vgate.model.BannerData;

/** The home list's banner: shown while its page is still added, or removed on an error. */
class BannerCallback extends ResultCallback<BannerData> {

    private final IndexFragment fragment;
    private final Fragment owner;
    /** Answers arrive on a gateway pool thread; the list is updated on the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BannerCallback(IndexFragment fragment, Fragment owner) {
        super(BannerData.class);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void onSuccess(VapResponse response, final BannerData body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.isAdded()) {
                    fragment.showBanner(body == null ? null : body.getData());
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
                    fragment.showBannerError(status);
                }
            }
        });
    }
}
