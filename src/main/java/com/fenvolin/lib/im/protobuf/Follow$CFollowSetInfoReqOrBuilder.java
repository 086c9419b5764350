package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowSetInfoReq} and its builder.
 */
public interface Follow$CFollowSetInfoReqOrBuilder extends MessageLiteOrBuilder {
}
