package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserLoginResp} and its builder.
 */
public interface User$CUserLoginRespOrBuilder extends MessageLiteOrBuilder {
}
