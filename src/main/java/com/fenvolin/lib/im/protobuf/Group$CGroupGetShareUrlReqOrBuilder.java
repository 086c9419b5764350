package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetShareUrlReq} and its builder.
 */
public interface Group$CGroupGetShareUrlReqOrBuilder extends MessageLiteOrBuilder {
}
