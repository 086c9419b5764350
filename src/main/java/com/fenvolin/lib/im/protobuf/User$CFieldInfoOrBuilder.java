package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CFieldInfo} and its builder.
 */
public interface User$CFieldInfoOrBuilder extends MessageLiteOrBuilder {
}
