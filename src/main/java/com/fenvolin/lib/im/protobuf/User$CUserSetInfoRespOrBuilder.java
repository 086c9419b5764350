package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserSetInfoResp} and its builder.
 */
public interface User$CUserSetInfoRespOrBuilder extends MessageLiteOrBuilder {
}
