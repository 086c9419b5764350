package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowDeleteBlockResp}: reads one message from the stream.
 */
final class Follow$CFollowDeleteBlockRespParser extends AbstractParser<Follow$CFollowDeleteBlockResp> {
    public Follow$CFollowDeleteBlockResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowDeleteBlockResp(input, extensionRegistry);
    }
}
