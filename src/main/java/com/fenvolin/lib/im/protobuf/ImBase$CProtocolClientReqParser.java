package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link ImBase$CProtocolClientReq}: reads one message from the stream.
 */
final class ImBase$CProtocolClientReqParser extends AbstractParser<ImBase$CProtocolClientReq> {
    public ImBase$CProtocolClientReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ImBase$CProtocolClientReq(input, extensionRegistry);
    }
}
