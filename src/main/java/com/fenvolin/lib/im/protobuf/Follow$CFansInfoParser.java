package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CFansInfo}: reads one message from the stream.
 */
final class Follow$CFansInfoParser extends AbstractParser<Follow$CFansInfo> {
    public Follow$CFansInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CFansInfo(input, extensionRegistry);
    }
}
