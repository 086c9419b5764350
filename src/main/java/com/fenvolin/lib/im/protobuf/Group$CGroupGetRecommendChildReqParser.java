package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetRecommendChildReq}: reads one message from the stream.
 */
final class Group$CGroupGetRecommendChildReqParser extends AbstractParser<Group$CGroupGetRecommendChildReq> {
    public Group$CGroupGetRecommendChildReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetRecommendChildReq(input, extensionRegistry);
    }
}
