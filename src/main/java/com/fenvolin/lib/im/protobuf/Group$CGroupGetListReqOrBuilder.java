package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetListReq} and its builder.
 */
public interface Group$CGroupGetListReqOrBuilder extends MessageLiteOrBuilder {
}
