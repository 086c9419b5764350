package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserGetVCodeReq} and its builder.
 */
public interface User$CUserGetVCodeReqOrBuilder extends MessageLiteOrBuilder {
}
