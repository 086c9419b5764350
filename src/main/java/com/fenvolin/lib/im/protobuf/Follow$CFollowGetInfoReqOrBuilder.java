package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetInfoReq} and its builder.
 */
public interface Follow$CFollowGetInfoReqOrBuilder extends MessageLiteOrBuilder {
}
