package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupSetAdminReq} and its builder.
 */
public interface Group$CGroupSetAdminReqOrBuilder extends MessageLiteOrBuilder {
}
