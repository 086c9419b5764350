package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserLoginResp}: reads one message from the stream.
 */
final class User$CUserLoginRespParser extends AbstractParser<User$CUserLoginResp> {
    public User$CUserLoginResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserLoginResp(input, extensionRegistry);
    }
}
