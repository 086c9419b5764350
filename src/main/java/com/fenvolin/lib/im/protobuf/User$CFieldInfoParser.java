package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CFieldInfo}: reads one message from the stream.
 */
final class User$CFieldInfoParser extends AbstractParser<User$CFieldInfo> {
    public User$CFieldInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CFieldInfo(input, extensionRegistry);
    }
}
