package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetRecommendChildResp} and its builder.
 */
public interface Group$CGroupGetRecommendChildRespOrBuilder extends MessageLiteOrBuilder {
}
