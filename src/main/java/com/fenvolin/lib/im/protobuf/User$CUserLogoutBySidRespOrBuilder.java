package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserLogoutBySidResp} and its builder.
 */
public interface User$CUserLogoutBySidRespOrBuilder extends MessageLiteOrBuilder {
}
