package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserLogoutBySidResp}: reads one message from the stream.
 */
final class User$CUserLogoutBySidRespParser extends AbstractParser<User$CUserLogoutBySidResp> {
    public User$CUserLogoutBySidResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserLogoutBySidResp(input, extensionRegistry);
    }
}
