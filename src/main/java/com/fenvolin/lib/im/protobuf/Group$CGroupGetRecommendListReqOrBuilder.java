package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetRecommendListReq} and its builder.
 */
public interface Group$CGroupGetRecommendListReqOrBuilder extends MessageLiteOrBuilder {
}
