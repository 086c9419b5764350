package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetFansListReq} and its builder.
 */
public interface Follow$CFollowGetFansListReqOrBuilder extends MessageLiteOrBuilder {
}
