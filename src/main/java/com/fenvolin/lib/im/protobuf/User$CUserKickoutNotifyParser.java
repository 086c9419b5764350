package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link User$CUserKickoutNotify}: reads one message from the stream.
 */
final class User$CUserKickoutNotifyParser extends AbstractParser<User$CUserKickoutNotify> {
    public User$CUserKickoutNotify parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new User$CUserKickoutNotify(input, extensionRegistry);
    }
}
