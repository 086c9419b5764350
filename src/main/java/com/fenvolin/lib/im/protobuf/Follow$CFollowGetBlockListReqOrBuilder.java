package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetBlockListReq} and its builder.
 */
public interface Follow$CFollowGetBlockListReqOrBuilder extends MessageLiteOrBuilder {
}
