package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserExchangeUIDResp}: reads one message from the stream.
 */
final class User$CUserExchangeUIDRespParser extends AbstractParser<User$CUserExchangeUIDResp> {
    public User$CUserExchangeUIDResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserExchangeUIDResp(input, extensionRegistry);
    }
}
