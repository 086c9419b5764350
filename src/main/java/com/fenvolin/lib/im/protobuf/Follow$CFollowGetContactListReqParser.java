package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetContactListReq}: reads one message from the stream.
 */
final class Follow$CFollowGetContactListReqParser extends AbstractParser<Follow$CFollowGetContactListReq> {
    public Follow$CFollowGetContactListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetContactListReq(input, extensionRegistry);
    }
}
