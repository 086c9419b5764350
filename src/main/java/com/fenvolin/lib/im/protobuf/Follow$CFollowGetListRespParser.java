package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetListResp}: reads one message from the stream.
 */
final class Follow$CFollowGetListRespParser extends AbstractParser<Follow$CFollowGetListResp> {
    public Follow$CFollowGetListResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetListResp(input, extensionRegistry);
    }
}
