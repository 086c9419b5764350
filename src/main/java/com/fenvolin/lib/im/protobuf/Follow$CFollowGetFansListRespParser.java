package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetFansListResp}: reads one message from the stream.
 */
final class Follow$CFollowGetFansListRespParser extends AbstractParser<Follow$CFollowGetFansListResp> {
    public Follow$CFollowGetFansListResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetFansListResp(input, extensionRegistry);
    }
}
