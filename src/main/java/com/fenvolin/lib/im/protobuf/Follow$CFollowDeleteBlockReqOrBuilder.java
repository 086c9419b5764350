package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowDeleteBlockReq} and its builder.
 */
public interface Follow$CFollowDeleteBlockReqOrBuilder extends MessageLiteOrBuilder {
}
