package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFollowInfo} and its builder.
 */
public interface Follow$CFollowInfoOrBuilder extends MessageLiteOrBuilder {
}
