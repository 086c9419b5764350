package com.fenvolin.lib.im;

import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;

/**
 * Told of the IM connection's state and of packets the server pushes without a request.
 */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);

    void onNotify(ImBase$CProtocolServerResp packet);
}
