package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowAddBlockReq}: reads one message from the stream.
 */
final class Follow$CFollowAddBlockReqParser extends AbstractParser<Follow$CFollowAddBlockReq> {
    public Follow$CFollowAddBlockReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowAddBlockReq(input, extensionRegistry);
    }
}
