package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowDeleteBlockReq}: reads one message from the stream.
 */
final class Follow$CFollowDeleteBlockReqParser extends AbstractParser<Follow$CFollowDeleteBlockReq> {
    public Follow$CFollowDeleteBlockReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowDeleteBlockReq(input, extensionRegistry);
    }
}
