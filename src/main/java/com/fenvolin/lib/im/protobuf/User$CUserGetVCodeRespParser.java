/*
 * Reads one verification-code response from a coded stream through the message's parsing
 * constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserGetVCodeResp}: reads one message from the stream.
 */
final class User$CUserGetVCodeRespParser extends AbstractParser<User$CUserGetVCodeResp> {
    public User$CUserGetVCodeResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Parse errors from the constructor reach the builder's stream merge unchanged, where they
        // are caught and rethrown.
        return new User$CUserGetVCodeResp(input, extensionRegistry);
    }
}
