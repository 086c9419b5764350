package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetInfoResp} and its builder.
 */
public interface Group$CGroupGetInfoRespOrBuilder extends MessageLiteOrBuilder {
}
