package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupCreateResp}: reads one message from the stream.
 */
final class Group$CGroupCreateRespParser extends AbstractParser<Group$CGroupCreateResp> {
    public Group$CGroupCreateResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupCreateResp(input, extensionRegistry);
    }
}
