package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link ImBase$CProtocolClientHeader}: reads one message from the stream.
 */
final class ImBase$CProtocolClientHeaderParser extends AbstractParser<ImBase$CProtocolClientHeader> {
    public ImBase$CProtocolClientHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ImBase$CProtocolClientHeader(input, extensionRegistry);
    }
}
