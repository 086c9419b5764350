/*
 * Parses one Follow$CFollowGetBlockListResp by handing the stream to the message's parsing
 * constructor. parsePartialFrom skips the initialization check, and AbstractParser's parseFrom
 * methods add that check on top of it.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowGetBlockListResp}: reads one message from the stream.
 */
final class Follow$CFollowGetBlockListRespParser extends AbstractParser<Follow$CFollowGetBlockListResp> {
    public Follow$CFollowGetBlockListResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowGetBlockListResp(input, extensionRegistry);
    }
}
