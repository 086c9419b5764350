package com.jalnelix.android.lib.push.vap.api;

import com.jalnelix.android.lib.push.vap.api.model.PushTagResult;
import com.jalnelix.android.lib.push.vap.api.model.PushTokenRequest;
import com.jalnelix.android.lib.push.vap.api.model.PushTokenResult;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

/**
 * Gateway APIs of the push service: the device's push tags, and reporting its push tokens.
 */
public interface PushApi {
    @Api(scope = "push", name = "push.getPushTags", version = "1.0")
    void enqueue(ResultCallback<PushTagResult> callback);

    @Api(scope = "push", name = "push.reportPushToken", version = "1.0")
    void enqueue(PushTokenRequest request, ResultCallback<PushTokenResult> callback);
}
