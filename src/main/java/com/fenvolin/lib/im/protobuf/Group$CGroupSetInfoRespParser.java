/*
 * Reads one group-info response from a coded stream by passing the stream and registry to the
 * message's parsing constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupSetInfoResp}: reads one message from the stream.
 */
final class Group$CGroupSetInfoRespParser extends AbstractParser<Group$CGroupSetInfoResp> {
    public Group$CGroupSetInfoResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Parse failures thrown here reach the builder's stream merge unchanged, where they are
        // caught and rethrown.
        return new Group$CGroupSetInfoResp(input, extensionRegistry);
    }
}
