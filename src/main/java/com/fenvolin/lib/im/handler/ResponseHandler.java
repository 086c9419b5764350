package com.fenvolin.lib.im.handler;

import com.fenvolin.lib.im.protocol.ImPacket;

/**
 * Handles the server's answer to one IM request: decodes it (off the main thread), then takes the
 * result, the answer's code, or the failure.
 */
public interface ResponseHandler {
    Object decodeResponse(ImPacket packet);

    void handleResult(Object data);

    void onCode(int code);

    void onFailure(int code, String msg);
}
