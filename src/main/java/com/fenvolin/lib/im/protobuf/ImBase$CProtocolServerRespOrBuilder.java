package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link ImBase$CProtocolServerResp} and its builder.
 */
public interface ImBase$CProtocolServerRespOrBuilder extends MessageLiteOrBuilder {
}
