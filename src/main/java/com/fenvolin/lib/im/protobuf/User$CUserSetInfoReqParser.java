package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserSetInfoReq}: reads one message from the stream.
 */
final class User$CUserSetInfoReqParser extends AbstractParser<User$CUserSetInfoReq> {
    public User$CUserSetInfoReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserSetInfoReq(input, extensionRegistry);
    }
}
