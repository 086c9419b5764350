package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserExchangeUIDReq} and its builder.
 */
public interface User$CUserExchangeUIDReqOrBuilder extends MessageLiteOrBuilder {
}
