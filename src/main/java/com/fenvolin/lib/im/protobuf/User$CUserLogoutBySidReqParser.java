package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserLogoutBySidReq}: reads one message from the stream.
 */
final class User$CUserLogoutBySidReqParser extends AbstractParser<User$CUserLogoutBySidReq> {
    public User$CUserLogoutBySidReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserLogoutBySidReq(input, extensionRegistry);
    }
}
