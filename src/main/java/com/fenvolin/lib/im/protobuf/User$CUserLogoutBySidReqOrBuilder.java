package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserLogoutBySidReq} and its builder.
 */
public interface User$CUserLogoutBySidReqOrBuilder extends MessageLiteOrBuilder {
}
