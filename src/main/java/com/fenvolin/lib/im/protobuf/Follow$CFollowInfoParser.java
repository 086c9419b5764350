package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFollowInfo}: reads one message from the stream.
 */
final class Follow$CFollowInfoParser extends AbstractParser<Follow$CFollowInfo> {
    public Follow$CFollowInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFollowInfo(input, extensionRegistry);
    }
}
