/*
 * Reads one group-info request from a coded stream by passing the stream and registry to the
 * message's parsing constructor.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser of {@link Group$CGroupSetInfoReq}: reads one message from the stream.
 */
final class Group$CGroupSetInfoReqParser extends AbstractParser<Group$CGroupSetInfoReq> {
    public Group$CGroupSetInfoReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // An InvalidProtocolBufferException from the constructor passes straight through to
        // callers such as the builder's stream merge.
        return new Group$CGroupSetInfoReq(input, extensionRegistry);
    }
}
