package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowGetContactListResp} and its builder.
 */
public interface Follow$CFollowGetContactListRespOrBuilder extends MessageLiteOrBuilder {
}
