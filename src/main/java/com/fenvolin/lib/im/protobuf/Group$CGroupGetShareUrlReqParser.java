package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupGetShareUrlReq}: reads one message from the stream.
 */
final class Group$CGroupGetShareUrlReqParser extends AbstractParser<Group$CGroupGetShareUrlReq> {
    public Group$CGroupGetShareUrlReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Group$CGroupGetShareUrlReq(input, extensionRegistry);
    }
}
