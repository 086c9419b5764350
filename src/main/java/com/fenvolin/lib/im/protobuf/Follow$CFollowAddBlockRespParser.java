package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowAddBlockResp}: reads one message from the stream.
 */
final class Follow$CFollowAddBlockRespParser extends AbstractParser<Follow$CFollowAddBlockResp> {
    public Follow$CFollowAddBlockResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowAddBlockResp(input, extensionRegistry);
    }
}
