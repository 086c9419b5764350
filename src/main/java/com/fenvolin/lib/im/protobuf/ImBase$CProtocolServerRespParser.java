package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link ImBase$CProtocolServerResp}: reads one message from the stream.
 */
final class ImBase$CProtocolServerRespParser extends AbstractParser<ImBase$CProtocolServerResp> {
    public ImBase$CProtocolServerResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ImBase$CProtocolServerResp(input, extensionRegistry);
    }
}
