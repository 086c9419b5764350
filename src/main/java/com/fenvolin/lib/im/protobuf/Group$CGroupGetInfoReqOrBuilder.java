package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetInfoReq} and its builder.
 */
public interface Group$CGroupGetInfoReqOrBuilder extends MessageLiteOrBuilder {
}
