package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetBlockListResp} and its builder.
 */
public interface Follow$CFollowGetBlockListRespOrBuilder extends MessageLiteOrBuilder {
}
