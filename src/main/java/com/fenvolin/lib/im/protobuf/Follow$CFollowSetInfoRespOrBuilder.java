package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowSetInfoResp} and its builder.
 */
public interface Follow$CFollowSetInfoRespOrBuilder extends MessageLiteOrBuilder {
}
