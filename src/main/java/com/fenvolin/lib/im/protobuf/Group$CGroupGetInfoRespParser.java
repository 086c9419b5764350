package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetInfoResp}: reads one message from the stream.
 */
final class Group$CGroupGetInfoRespParser extends AbstractParser<Group$CGroupGetInfoResp> {
    public Group$CGroupGetInfoResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetInfoResp(input, extensionRegistry);
    }
}
