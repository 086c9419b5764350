package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetNearbyGroupsResp} and its builder.
 */
public interface Group$CGroupGetNearbyGroupsRespOrBuilder extends MessageLiteOrBuilder {
}
