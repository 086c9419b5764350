package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetFansListResp} and its builder.
 */
public interface Follow$CFollowGetFansListRespOrBuilder extends MessageLiteOrBuilder {
}
