/*
 * Reads one sign-property message from a coded stream through the message's parsing constructor,
 * passing the registry along.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupSignProperty}: reads one message from the stream.
 */
final class Group$CGroupSignPropertyParser extends AbstractParser<Group$CGroupSignProperty> {
    public Group$CGroupSignProperty parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Any parse error comes out as the constructor throws it, with no wrapping or recovery at
        // this level.
        return new Group$CGroupSignProperty(input, extensionRegistry);
    }
}
