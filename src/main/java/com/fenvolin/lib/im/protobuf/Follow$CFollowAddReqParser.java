package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowAddReq}: reads one message from the stream.
 */
final class Follow$CFollowAddReqParser extends AbstractParser<Follow$CFollowAddReq> {
    public Follow$CFollowAddReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowAddReq(input, extensionRegistry);
    }
}
