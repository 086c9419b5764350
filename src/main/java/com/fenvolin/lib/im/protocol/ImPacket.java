package com.fenvolin.lib.im.protocol;

import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;

/**
 * A packet from the IM server: its command, result code and protobuf body.
 */
public class ImPacket {
    public final String cmd;
    public final String subCmd;
    public final int code;
    public final byte[] body;

    public ImPacket(ImBase$CProtocolServerResp resp) {
        this.cmd = resp.getCmd();
        this.subCmd = resp.getSubCmd();
        this.code = resp.getCode();
        this.body = resp.getProtocolContent().toByteArray();
    }
}
