package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserInfo} and its builder.
 */
public interface User$CUserInfoOrBuilder extends MessageLiteOrBuilder {
}
