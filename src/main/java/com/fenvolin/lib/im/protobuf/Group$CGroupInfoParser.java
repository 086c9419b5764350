package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupInfo}: reads one message from the stream.
 */
final class Group$CGroupInfoParser extends AbstractParser<Group$CGroupInfo> {
    public Group$CGroupInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupInfo(input, extensionRegistry);
    }
}
