package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CBlockInfo}: reads one message from the stream.
 */
final class Follow$CBlockInfoParser extends AbstractParser<Follow$CBlockInfo> {
    public Follow$CBlockInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CBlockInfo(input, extensionRegistry);
    }
}
