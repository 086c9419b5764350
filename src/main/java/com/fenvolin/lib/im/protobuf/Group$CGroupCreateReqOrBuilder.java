package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupCreateReq} and its builder.
 */
public interface Group$CGroupCreateReqOrBuilder extends MessageLiteOrBuilder {
}
