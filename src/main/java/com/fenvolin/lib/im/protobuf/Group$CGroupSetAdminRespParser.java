package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupSetAdminResp}: reads one message from the stream.
 */
final class Group$CGroupSetAdminRespParser extends AbstractParser<Group$CGroupSetAdminResp> {
    public Group$CGroupSetAdminResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupSetAdminResp(input, extensionRegistry);
    }
}
