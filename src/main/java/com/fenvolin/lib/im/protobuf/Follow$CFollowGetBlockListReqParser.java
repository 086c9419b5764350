package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetBlockListReq}: reads one message from the stream.
 */
final class Follow$CFollowGetBlockListReqParser extends AbstractParser<Follow$CFollowGetBlockListReq> {
    public Follow$CFollowGetBlockListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetBlockListReq(input, extensionRegistry);
    }
}
