package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowDeleteBlockResp} and its builder.
 */
public interface Follow$CFollowDeleteBlockRespOrBuilder extends MessageLiteOrBuilder {
}
