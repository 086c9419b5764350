package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupSetInfoResp} and its builder.
 */
public interface Group$CGroupSetInfoRespOrBuilder extends MessageLiteOrBuilder {
}
