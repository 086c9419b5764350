package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserGetVCodeResp} and its builder.
 */
public interface User$CUserGetVCodeRespOrBuilder extends MessageLiteOrBuilder {
}
