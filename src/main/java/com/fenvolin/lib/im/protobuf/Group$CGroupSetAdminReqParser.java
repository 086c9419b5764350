package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupSetAdminReq}: reads one message from the stream.
 */
final class Group$CGroupSetAdminReqParser extends AbstractParser<Group$CGroupSetAdminReq> {
    public Group$CGroupSetAdminReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupSetAdminReq(input, extensionRegistry);
    }
}
