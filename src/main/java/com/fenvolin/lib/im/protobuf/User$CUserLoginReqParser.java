package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserLoginReq}: reads one message from the stream.
 */
final class User$CUserLoginReqParser extends AbstractParser<User$CUserLoginReq> {
    public User$CUserLoginReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserLoginReq(input, extensionRegistry);
    }
}
