package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetNearbyGroupsReq}: reads one message from the stream.
 */
final class Group$CGroupGetNearbyGroupsReqParser extends AbstractParser<Group$CGroupGetNearbyGroupsReq> {
    public Group$CGroupGetNearbyGroupsReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetNearbyGroupsReq(input, extensionRegistry);
    }
}
