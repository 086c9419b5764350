package com.elvevik.fenvolin.service;

import com.fenvolin.net.error.ErrorInfo;

/** Told how a service's request ended, under the request id the service uses. */
public interface ResultListener {

    void onRequestSuccess(int requestId, Object result);

    void onRequestFailed(int requestId, ErrorInfo errorInfo);
}
