package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupRecommendListInfo} and its builder.
 */
public interface Group$CGroupRecommendListInfoOrBuilder extends MessageLiteOrBuilder {
}
