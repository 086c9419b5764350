package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetRecommendChildResp}: reads one message from the stream.
 */
final class Group$CGroupGetRecommendChildRespParser extends AbstractParser<Group$CGroupGetRecommendChildResp> {
    public Group$CGroupGetRecommendChildResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetRecommendChildResp(input, extensionRegistry);
    }
}
