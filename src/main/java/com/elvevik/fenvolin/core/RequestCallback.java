package com.elvevik.fenvolin.core;

import com.fenvolin.net.error.ErrorInfo;

/** Where a screen takes the answers of its requests, by request id. */
public interface RequestCallback {

    void onRequestSuccess(int id, Object data);

    void onRequestFailed(int id, ErrorInfo error);
}
