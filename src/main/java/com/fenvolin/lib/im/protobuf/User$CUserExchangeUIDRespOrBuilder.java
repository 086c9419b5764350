package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserExchangeUIDResp} and its builder.
 */
public interface User$CUserExchangeUIDRespOrBuilder extends MessageLiteOrBuilder {
}
