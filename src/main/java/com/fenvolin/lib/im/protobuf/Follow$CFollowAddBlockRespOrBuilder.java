package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowAddBlockResp} and its builder.
 */
public interface Follow$CFollowAddBlockRespOrBuilder extends MessageLiteOrBuilder {
}
