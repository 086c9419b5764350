package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetOfflineMsgResp} and its builder.
 */
public interface Group$CGroupGetOfflineMsgRespOrBuilder extends MessageLiteOrBuilder {
}
