package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowDeleteResp}: reads one message from the stream.
 */
final class Follow$CFollowDeleteRespParser extends AbstractParser<Follow$CFollowDeleteResp> {
    public Follow$CFollowDeleteResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowDeleteResp(input, extensionRegistry);
    }
}
