package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetRecommendListResp}: reads one message from the stream.
 */
final class Group$CGroupGetRecommendListRespParser extends AbstractParser<Group$CGroupGetRecommendListResp> {
    public Group$CGroupGetRecommendListResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetRecommendListResp(input, extensionRegistry);
    }
}
