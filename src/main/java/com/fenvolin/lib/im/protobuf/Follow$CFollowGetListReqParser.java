package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetListReq}: reads one message from the stream.
 */
final class Follow$CFollowGetListReqParser extends AbstractParser<Follow$CFollowGetListReq> {
    public Follow$CFollowGetListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetListReq(input, extensionRegistry);
    }
}
