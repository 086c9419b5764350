package com.fenvolin.lib.im.packet;

/**
 * A request sent on the IM connection that waits for its reply (matched by seq).
 */
public class ReplyPacket {
    public final String cmd;
    public final String subCmd;
    public final int seq;

    public ReplyPacket(String cmd, String subCmd, int seq) {
        this.cmd = cmd;
        this.subCmd = subCmd;
        this.seq = seq;
    }
}
