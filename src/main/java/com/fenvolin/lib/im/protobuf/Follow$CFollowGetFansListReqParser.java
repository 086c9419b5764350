package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetFansListReq}: reads one message from the stream.
 */
final class Follow$CFollowGetFansListReqParser extends AbstractParser<Follow$CFollowGetFansListReq> {
    public Follow$CFollowGetFansListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetFansListReq(input, extensionRegistry);
    }
}
