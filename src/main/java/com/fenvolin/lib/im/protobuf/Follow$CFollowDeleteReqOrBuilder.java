package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowDeleteReq} and its builder.
 */
public interface Follow$CFollowDeleteReqOrBuilder extends MessageLiteOrBuilder {
}
