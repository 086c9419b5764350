package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetRecommendListResp} and its builder.
 */
public interface Group$CGroupGetRecommendListRespOrBuilder extends MessageLiteOrBuilder {
}
