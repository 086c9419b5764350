package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetContactListReq} and its builder.
 */
public interface Follow$CFollowGetContactListReqOrBuilder extends MessageLiteOrBuilder {
}
