package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserSetInfoResp}: reads one message from the stream.
 */
final class User$CUserSetInfoRespParser extends AbstractParser<User$CUserSetInfoResp> {
    public User$CUserSetInfoResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserSetInfoResp(input, extensionRegistry);
    }
}
