package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowSetInfoResp}: reads one message from the stream.
 */
final class Follow$CFollowSetInfoRespParser extends AbstractParser<Follow$CFollowSetInfoResp> {
    public Follow$CFollowSetInfoResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowSetInfoResp(input, extensionRegistry);
    }
}
