package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupCreateReq}: reads one message from the stream.
 */
final class Group$CGroupCreateReqParser extends AbstractParser<Group$CGroupCreateReq> {
    public Group$CGroupCreateReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupCreateReq(input, extensionRegistry);
    }
}
