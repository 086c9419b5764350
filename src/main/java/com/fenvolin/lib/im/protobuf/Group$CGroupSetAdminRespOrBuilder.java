package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupSetAdminResp} and its builder.
 */
public interface Group$CGroupSetAdminRespOrBuilder extends MessageLiteOrBuilder {
}
