package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowAddResp} and its builder.
 */
public interface Follow$CFollowAddRespOrBuilder extends MessageLiteOrBuilder {
}
