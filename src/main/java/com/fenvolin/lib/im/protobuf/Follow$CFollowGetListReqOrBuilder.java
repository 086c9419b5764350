package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetListReq} and its builder.
 */
public interface Follow$CFollowGetListReqOrBuilder extends MessageLiteOrBuilder {
}
