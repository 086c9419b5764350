package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetShareUrlResp} and its builder.
 */
public interface Group$CGroupGetShareUrlRespOrBuilder extends MessageLiteOrBuilder {
}
