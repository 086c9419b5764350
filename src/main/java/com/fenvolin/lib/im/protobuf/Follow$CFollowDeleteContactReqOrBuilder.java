package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowDeleteContactReq} and its builder.
 */
public interface Follow$CFollowDeleteContactReqOrBuilder extends MessageLiteOrBuilder {
}
