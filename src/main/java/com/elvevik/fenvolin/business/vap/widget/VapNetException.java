package com.elvevik.fenvolin.business.vap.widget;

import com.jalnelix.vap.android.Status;

/**
 * A gateway call that came back with a failure status; the status tells what went wrong.
 */
public class VapNetException extends Exception {

    private final Status status;

    public VapNetException(Status status) {
        super(status == null ? null : status.getMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
