package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link User$CUserKickoutNotify} and its builder.
 */
public interface User$CUserKickoutNotifyOrBuilder extends MessageLiteOrBuilder {
}
