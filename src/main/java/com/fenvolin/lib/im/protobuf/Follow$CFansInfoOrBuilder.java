package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Follow$CFansInfo} and its builder.
 */
public interface Follow$CFansInfoOrBuilder extends MessageLiteOrBuilder {
}
