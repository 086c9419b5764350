package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetNearbyGroupsResp}: reads one message from the stream.
 */
final class Group$CGroupGetNearbyGroupsRespParser extends AbstractParser<Group$CGroupGetNearbyGroupsResp> {
    public Group$CGroupGetNearbyGroupsResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetNearbyGroupsResp(input, extensionRegistry);
    }
}
