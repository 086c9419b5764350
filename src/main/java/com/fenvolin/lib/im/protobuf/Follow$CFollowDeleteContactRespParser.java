package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowDeleteContactResp}: reads one message from the stream.
 */
final class Follow$CFollowDeleteContactRespParser extends AbstractParser<Follow$CFollowDeleteContactResp> {
    public Follow$CFollowDeleteContactResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowDeleteContactResp(input, extensionRegistry);
    }
}
