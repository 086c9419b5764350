package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowDeleteContactReq}: reads one message from the stream.
 */
final class Follow$CFollowDeleteContactReqParser extends AbstractParser<Follow$CFollowDeleteContactReq> {
    public Follow$CFollowDeleteContactReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowDeleteContactReq(input, extensionRegistry);
    }
}
