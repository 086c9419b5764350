package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link ImBase$CProtocolClientReq} and its builder.
 */
public interface ImBase$CProtocolClientReqOrBuilder extends MessageLiteOrBuilder {
}
