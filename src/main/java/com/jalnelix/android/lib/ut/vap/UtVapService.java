/*
 * Declares the single gateway call that sends a UTRequest; its @Api annotation names the remote
 * API and version, and the result comes back through the callback as a Boolean.
 */
package com.jalnelix.android.lib.ut.vap;

import com.jalnelix.android.lib.ut.vap.model.UTRequest;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;

/**
 * Gateway API that collects the UT logs.
 */
public interface UtVapService {
    @Api(scope = "vdash", name = "vdash.utCollector", version = "0.2")
    void upload(UTRequest request, ResultCallback<Boolean> callback);
}
