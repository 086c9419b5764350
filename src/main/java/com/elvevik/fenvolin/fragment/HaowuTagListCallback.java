package com.elvevik.fenvolin.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.model.GetThemeTagDataResponse;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapResponse;
import com.jalnelix.vap.api.kdserver.model.ThemeData;

/**
 * One page of "good stuff" tag groups (kdserver theme.getThemeTagList): its untyped theme is read
 * as GetThemeTagDataResponse and handed to the list while its page is still added.
 */
class HaowuTagListCallback extends ResultCallback<ThemeData> {

    private final HaowuFragment fragment;
    private final Fragment owner;
    /** Answers arrive on a gateway pool thread; the list is updated on the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    HaowuTagListCallback(HaowuFragment fragment, Fragment owner) {
        super(ThemeData.class);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void onSuccess(VapResponse response, final ThemeData body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.isAdded()) {
                    fragment.handleResponse(JSON.parseObject(JSON.toJSONString(body), GetThemeTagDataResponse.class));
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
                    fragment.onLoadFinished();
                    fragment.handleError(status);
                }
            }
        });
    }
}
