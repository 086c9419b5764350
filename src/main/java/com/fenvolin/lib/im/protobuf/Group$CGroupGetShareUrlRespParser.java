package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetShareUrlResp}: reads one message from the stream.
 */
final class Group$CGroupGetShareUrlRespParser extends AbstractParser<Group$CGroupGetShareUrlResp> {
    public Group$CGroupGetShareUrlResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetShareUrlResp(input, extensionRegistry);
    }
}
