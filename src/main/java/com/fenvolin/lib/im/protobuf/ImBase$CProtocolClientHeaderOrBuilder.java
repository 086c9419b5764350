package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link ImBase$CProtocolClientHeader} and its builder.
 */
public interface ImBase$CProtocolClientHeaderOrBuilder extends MessageLiteOrBuilder {
}
