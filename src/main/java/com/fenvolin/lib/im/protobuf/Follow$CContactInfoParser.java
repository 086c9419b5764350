package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Follow$CContactInfo}: reads one message from the stream.
 */
final class Follow$CContactInfoParser extends AbstractParser<Follow$CContactInfo> {
    public Follow$CContactInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Follow$CContactInfo(input, extensionRegistry);
    }
}
