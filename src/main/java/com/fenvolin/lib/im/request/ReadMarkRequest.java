package com.fenvolin.lib.im.request;

/**
 * A request on the IM connection: its command, sub-command and protobuf body.
 */
public class ReadMarkRequest {
    public final String cmd;
    public final String subCmd;
    public final byte[] content;

    public ReadMarkRequest(String cmd, String subCmd, byte[] content) {
        this.cmd = cmd;
        this.subCmd = subCmd;
        this.content = content;
    }
}
