package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowSetInfoReq}: reads one message from the stream.
 */
final class Follow$CFollowSetInfoReqParser extends AbstractParser<Follow$CFollowSetInfoReq> {
    public Follow$CFollowSetInfoReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowSetInfoReq(input, extensionRegistry);
    }
}
