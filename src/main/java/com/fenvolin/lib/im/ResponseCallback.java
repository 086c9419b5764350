package com.fenvolin.lib.im;

import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;

/**
 * Gets the server's answer to one request sent over the IM connection.
 */
public interface ResponseCallback {
    void onResponse(ImBase$CProtocolServerResp response);

    void onFailure(int code, String msg);
}
