/*
 * Parses one Follow$CFollowGetContactListResp by passing the stream to the message's parsing
 * constructor. The partial parse does no initialization check; AbstractParser's parseFrom methods
 * add one.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetContactListResp}: reads one message from the stream.
 */
final class Follow$CFollowGetContactListRespParser extends AbstractParser<Follow$CFollowGetContactListResp> {
    public Follow$CFollowGetContactListResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetContactListResp(input, extensionRegistry);
    }
}
