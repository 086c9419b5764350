package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowAddReq} and its builder.
 */
public interface Follow$CFollowAddReqOrBuilder extends MessageLiteOrBuilder {
}
