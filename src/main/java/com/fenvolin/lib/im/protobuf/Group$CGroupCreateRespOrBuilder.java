package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupCreateResp} and its builder.
 */
public interface Group$CGroupCreateRespOrBuilder extends MessageLiteOrBuilder {
}
