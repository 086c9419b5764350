package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowDeleteContactResp} and its builder.
 */
public interface Follow$CFollowDeleteContactRespOrBuilder extends MessageLiteOrBuilder {
}
