package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupSetInfoReq} and its builder.
 */
public interface Group$CGroupSetInfoReqOrBuilder extends MessageLiteOrBuilder {
}
