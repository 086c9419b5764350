package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetRecommendListReq}: reads one message from the stream.
 */
final class Group$CGroupGetRecommendListReqParser extends AbstractParser<Group$CGroupGetRecommendListReq> {
    public Group$CGroupGetRecommendListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetRecommendListReq(input, extensionRegistry);
    }
}
