package com.fenvolin.payment.request.error;

import com.fenvolin.payment.net.handler.ResponseError;

/**
 * What a payment request hands its callback on failure: the response error of the net layer
 * (server status code and message, or the http/network failure).
 */
public class RequestError {
    public final ResponseError status;

    public RequestError(ResponseError status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return String.valueOf(status);
    }
}
