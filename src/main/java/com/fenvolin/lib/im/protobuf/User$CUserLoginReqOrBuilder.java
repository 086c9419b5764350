package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserLoginReq} and its builder.
 */
public interface User$CUserLoginReqOrBuilder extends MessageLiteOrBuilder {
}
