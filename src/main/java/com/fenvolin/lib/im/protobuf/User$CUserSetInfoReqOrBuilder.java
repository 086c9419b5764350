package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserSetInfoReq} and its builder.
 */
public interface User$CUserSetInfoReqOrBuilder extends MessageLiteOrBuilder {
}
