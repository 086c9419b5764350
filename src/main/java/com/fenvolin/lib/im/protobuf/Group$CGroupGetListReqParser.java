package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetListReq}: reads one message from the stream.
 */
final class Group$CGroupGetListReqParser extends AbstractParser<Group$CGroupGetListReq> {
    public Group$CGroupGetListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetListReq(input, extensionRegistry);
    }
}
