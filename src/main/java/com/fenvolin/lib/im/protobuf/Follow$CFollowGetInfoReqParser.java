package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetInfoReq}: reads one message from the stream.
 */
final class Follow$CFollowGetInfoReqParser extends AbstractParser<Follow$CFollowGetInfoReq> {
    public Follow$CFollowGetInfoReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetInfoReq(input, extensionRegistry);
    }
}
