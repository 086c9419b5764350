package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowAddResp}: reads one message from the stream.
 */
final class Follow$CFollowAddRespParser extends AbstractParser<Follow$CFollowAddResp> {
    public Follow$CFollowAddResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowAddResp(input, extensionRegistry);
    }
}
