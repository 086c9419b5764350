package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserExchangeUIDReq}: reads one message from the stream.
 */
final class User$CUserExchangeUIDReqParser extends AbstractParser<User$CUserExchangeUIDReq> {
    public User$CUserExchangeUIDReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserExchangeUIDReq(input, extensionRegistry);
    }
}
