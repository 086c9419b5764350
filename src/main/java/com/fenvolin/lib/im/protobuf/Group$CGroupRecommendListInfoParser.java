package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupRecommendListInfo}: reads one message from the stream.
 */
final class Group$CGroupRecommendListInfoParser extends AbstractParser<Group$CGroupRecommendListInfo> {
    public Group$CGroupRecommendListInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupRecommendListInfo(input, extensionRegistry);
    }
}
