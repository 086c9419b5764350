package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetInfoReq}: reads one message from the stream.
 */
final class Group$CGroupGetInfoReqParser extends AbstractParser<Group$CGroupGetInfoReq> {
    public Group$CGroupGetInfoReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetInfoReq(input, extensionRegistry);
    }
}
