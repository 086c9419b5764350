package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowDeleteResp} and its builder.
 */
public interface Follow$CFollowDeleteRespOrBuilder extends MessageLiteOrBuilder {
}
