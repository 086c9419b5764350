package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CContactInfo} and its builder.
 */
public interface Follow$CContactInfoOrBuilder extends MessageLiteOrBuilder {
}
