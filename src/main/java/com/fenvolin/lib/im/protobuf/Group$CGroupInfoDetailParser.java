package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupInfoDetail}: reads one message from the stream.
 */
final class Group$CGroupInfoDetailParser extends AbstractParser<Group$CGroupInfoDetail> {
    public Group$CGroupInfoDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupInfoDetail(input, extensionRegistry);
    }
}
