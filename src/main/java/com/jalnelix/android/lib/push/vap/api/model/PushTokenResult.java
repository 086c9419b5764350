/*
 * Server reply to a push-token report, carrying only whether it succeeded.
 */
package com.jalnelix.android.lib.push.vap.api.model;

import java.io.Serializable;

/**
 * Answer to a push-token report.
 */
public class PushTokenResult implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
