/*
 * Reads one verification-code request from a coded stream by delegating to the message's parsing
 * constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserGetVCodeReq}: reads one message from the stream.
 */
final class User$CUserGetVCodeReqParser extends AbstractParser<User$CUserGetVCodeReq> {
    public User$CUserGetVCodeReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // A parse error passes straight through, and the builder's stream merge catches it there.
        return new User$CUserGetVCodeReq(input, extensionRegistry);
    }
}
