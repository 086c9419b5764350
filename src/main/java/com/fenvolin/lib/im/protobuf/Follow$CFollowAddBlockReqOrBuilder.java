package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowAddBlockReq} and its builder.
 */
public interface Follow$CFollowAddBlockReqOrBuilder extends MessageLiteOrBuilder {
}
