/*
 * Reads one user-info message from a coded stream by delegating to the message's parsing
 * constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserInfo}: reads one message from the stream.
 */
final class User$CUserInfoParser extends AbstractParser<User$CUserInfo> {
    public User$CUserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Any parse error propagates unchanged to callers such as the builder's stream merge.
        return new User$CUserInfo(input, extensionRegistry);
    }
}
