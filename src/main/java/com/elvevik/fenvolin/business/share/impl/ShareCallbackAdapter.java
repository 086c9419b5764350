/*
 * Turns each share-library callback into a fixed (result, shareType) pair and forwards it to the
 * application's ShareService. The nine callbacks form three shareType groups: 2 for
 * onComplete/onError/onStart, 3 for onResult/onFailure(UiError)/onReady, and 1 for
 * onSuccess/onFailure()/onCancel. Within each group they report result 0, 2 and 1 in that order.
 */
package com.elvevik.fenvolin.business.share.impl;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.share.ShareService;
import com.tencent.tauth.UiError;
import com.qualator.share.sharer.ShareListener;

public class ShareCallbackAdapter implements ShareListener {

    @Override
    public void onComplete(Object object) {
        reportShareResult(0, 2);
    }

    @Override
    public void onError(UiError uiError) {
        reportShareResult(2, 2);
    }

    @Override
    public void onStart() {
        reportShareResult(1, 2);
    }

    @Override
    public void onResult(Object object) {
        reportShareResult(0, 3);
    }

    @Override
    public void onFailure(UiError uiError) {
        reportShareResult(2, 3);
    }

    @Override
    public void onReady() {
        reportShareResult(1, 3);
    }

    @Override
    public void onSuccess() {
        reportShareResult(0, 1);
    }

    @Override
    public void onFailure() {
        reportShareResult(2, 1);
    }

    @Override
    public void onCancel() {
        reportShareResult(1, 1);
    }

    /**
     * Looks the ShareService up through the application singleton on every call rather than
     * holding a reference to it.
     */
    private void reportShareResult(int result, int shareType) {
        ShareService shareManager = IDLApplication.getInstance().getBusinessComponent().getShareService();
        shareManager.onResult(result, shareType);
    }
}
