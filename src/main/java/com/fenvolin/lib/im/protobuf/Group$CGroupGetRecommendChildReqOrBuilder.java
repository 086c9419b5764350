package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetRecommendChildReq} and its builder.
 */
public interface Group$CGroupGetRecommendChildReqOrBuilder extends MessageLiteOrBuilder {
}
