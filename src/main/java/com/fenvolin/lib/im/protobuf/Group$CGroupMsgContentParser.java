package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupMsgContent}: reads one message from the stream.
 */
final class Group$CGroupMsgContentParser extends AbstractParser<Group$CGroupMsgContent> {
    public Group$CGroupMsgContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupMsgContent(input, extensionRegistry);
    }
}
