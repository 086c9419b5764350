package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetListResp} and its builder.
 */
public interface Follow$CFollowGetListRespOrBuilder extends MessageLiteOrBuilder {
}
