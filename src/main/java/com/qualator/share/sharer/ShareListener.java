/*
 * Share callbacks; in the code shown, SinaEntryActivity calls only onSuccess, onCancel and the
 * no-argument onFailure.
 */
package com.qualator.share.sharer;

import com.tencent.tauth.UiError;

public interface ShareListener {
    void onStart();

    void onReady();

    void onSuccess();

    void onCancel();

    void onFailure();

    void onComplete(Object uiError);

    void onError(UiError uiError);

    void onResult(Object result);

    void onFailure(UiError error);
}
