package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by {@link Group$CGroupGetNearbyGroupsReq} and its builder.
 */
public interface Group$CGroupGetNearbyGroupsReqOrBuilder extends MessageLiteOrBuilder {
}
